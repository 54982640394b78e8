/*
 * Turns a caller-supplied list of Category objects into list_item_stats_legend rows, each showing
 * one category's name in legend_name. The adapter keeps the list reference as given and neither
 * copies nor changes it, so its order is the legend's order.
 */
package com.evnelio.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.R;
import com.evnelio.app.backend.Category;

import java.util.List;

/**
 * Legend of the stats chart: one row per category, with the category's name.
 */
public class StatsLegendAdapter extends RecyclerView.Adapter<StatsLegendAdapter.ViewHolder> {
    private final Context context;
    private final List<Category> categories;

    public StatsLegendAdapter(Context context, List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.legend_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_stats_legend, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position indexes the caller's list directly; only the name is shown.
        holder.name.setText(categories.get(position).name);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
