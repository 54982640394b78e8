/*
 * Keeps a list of tag strings and one selected index. Every change of selection, from a tap or
 * from code, goes through select, which redraws the old and new rows and then calls each listener
 * that is set, always in the same order. New tags go through addChip, which inserts the row,
 * selects it and only then reports onChipAdded. The list is the caller's own, so added tags show
 * up in it too.
 */
package com.evnelio.app.adapters.chips;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.evnelio.app.R;
import java.util.ArrayList;

/**
 * The tag chips of the schedule and lock set-up screens: one chip per tag, at most one selected.
 * Listeners get the selected index (RecyclerView.NO_POSITION, -1, when none is selected).
 */
public class ChipsAdapter extends RecyclerView.Adapter<ChipsAdapter.ChipHolder> {

    public interface OnChipListener {
        void onChip(int index);
    }

    /**
     * The caller's list, changed in place by addChip.
     */
    private final ArrayList<String> tags;
    /**
     * Required at construction; the other listeners stay null until their setters are called and
     * are skipped while null.
     */
    private final OnChipListener onSelected;
    private OnChipListener onSelectionChanged;
    private OnChipListener onChipAdded;
    private OnChipListener onTagSelected;
    private OnChipListener onScrollRequested;
    /**
     * No chip is selected until a tap or a select call.
     */
    private int selectedIndex = RecyclerView.NO_POSITION;
    private int itemSpacing;

    public ChipsAdapter(ArrayList<String> tags, OnChipListener onSelected) {
        this.tags = tags;
        this.onSelected = onSelected;
    }

    static class ChipHolder extends RecyclerView.ViewHolder {
        ChipHolder(View itemView) {
            super(itemView);
        }
    }

    public void setOnSelectionChangedListener(OnChipListener listener) {
        onSelectionChanged = listener;
    }

    public void setOnChipAddedListener(OnChipListener listener) {
        onChipAdded = listener;
    }

    public void setOnTagSelected(OnChipListener listener) {
        onTagSelected = listener;
    }

    public void setOnScrollRequested(OnChipListener listener) {
        onScrollRequested = listener;
    }

    /** Space in pixels between two chips. */
    public void setItemSpacing(int spacing) {
        itemSpacing = spacing;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** The selected tag; null when none is selected. */
    public String getSelectedTag() {
        return selectedIndex == RecyclerView.NO_POSITION ? null : tags.get(selectedIndex);
    }

    /** Adds a new tag's chip at the end and selects it. */
    public void addChip(String tag) {
        tags.add(tag);
        // The insert is announced before select so that its notifyItemChanged refers to a row
        // RecyclerView already knows.
        notifyItemInserted(tags.size() - 1);
        // With three tags, adding "math" puts it at index 3; select(3) redraws the old choice and
        // row 3 and tells the listeners 3, then onChipAdded also gets 3.
        select(tags.size() - 1);
        if (onChipAdded != null) onChipAdded.onChip(selectedIndex);
    }

    public void addTag(String tag) {
        addChip(tag);
    }

    /** Selects the chip of an existing tag; an unknown tag leaves nothing selected. */
    public void selectChip(String tag) {
        // indexOf gives -1, equal to NO_POSITION, for an unknown tag, which clears the selection;
        // for a repeated tag the first copy is selected.
        select(tags.indexOf(tag));
    }

    public void selectTag(String tag) {
        selectChip(tag);
    }

    private void select(int index) {
        // The old index is kept so its row can be redrawn without the highlight.
        int old = selectedIndex;
        selectedIndex = index;
        if (old != RecyclerView.NO_POSITION) notifyItemChanged(old);
        if (index != RecyclerView.NO_POSITION) notifyItemChanged(index);
        // Order is onSelected, onSelectionChanged, onTagSelected, onScrollRequested, all with the
        // same index; they fire even when the index did not change.
        for (OnChipListener listener : new OnChipListener[] {onSelected, onSelectionChanged, onTagSelected, onScrollRequested}) {
            if (listener != null) listener.onChip(index);
        }
    }

    @NonNull
    @Override
    public ChipHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChipHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_chip, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChipHolder holder, int position) {
        TextView chip = holder.itemView.findViewById(R.id.chipText);
        chip.setText("#" + tags.get(position));
        // The highlight is recomputed from selectedIndex on each bind, so the notifyItemChanged
        // calls in select are what refresh it.
        chip.setSelected(position == selectedIndex);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Set on every bind because holders are recycled and itemSpacing can change between binds.
        params.setMarginEnd(itemSpacing);
        holder.itemView.setOnClickListener(v -> {
            // Read at click time, not captured at bind, since inserted chips can shift positions.
            int index = holder.getBindingAdapterPosition();
            // Tapping the selected chip clears the selection.
            select(index == selectedIndex ? RecyclerView.NO_POSITION : index);
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }
}
