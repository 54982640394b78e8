/*
 * Both constructors wrap their activity in a Picker, so the rest of the adapter calls
 * applyCategory the same way whichever lock created it. setSearchText filters the categories and
 * then redraws the whole list. The constructors call it with empty text, which every name
 * contains, so the list starts with every category.
 */
package com.evnelio.app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.backend.Category;
import com.evnelio.app.backend.CategoryManager;
import com.evnelio.app.lock.CasualLockActivity;
import com.evnelio.app.lock.FullLockActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The category (#tag) picker of the light and full locks: the user's categories whose name contains the
 * search text (the note typed above the list); tapping one applies it to the running session.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {

    /**
     * Lets one field serve either lock activity, since each has its own applyCategory.
     */
    interface Picker {
        void applyCategory(Category category);
    }

    private final Picker picker;
    private final List<Category> shown = new ArrayList<>();

    public CategoryAdapter(final CasualLockActivity activity) {
        this.picker = new Picker() {
            @Override
            public void applyCategory(Category category) {
                activity.applyCategory(category);
            }
        };
        setSearchText("");
    }

    public CategoryAdapter(final FullLockActivity activity) {
        this.picker = new Picker() {
            @Override
            public void applyCategory(Category category) {
                activity.applyCategory(category);
            }
        };
        setSearchText("");
    }

    public void setSearchText(String text) {
        shown.clear();
        // The search and the names are both lower-cased and the search is trimmed. For example, "
        // Work " matches a category named "Homework" as well as "Work".
        String search = text.trim().toLowerCase();
        // The list is rebuilt from CategoryManager on every call, so categories added since the
        // last search appear. Their order is that of the returned map's values.
        for (Category category : CategoryManager.getCategories(true).values()) {
            if (category.name.toLowerCase().contains(search)) shown.add(category);
        }
        notifyDataSetChanged();
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        final Category category = shown.get(position);
        // Names are shown with a leading #, so "work" appears as "#work".
        holder.name.setText(String.format("#%s", category.name));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category captured at bind time is applied, not one looked up again when the
                // row is tapped.
                picker.applyCategory(category);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CategoryHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
