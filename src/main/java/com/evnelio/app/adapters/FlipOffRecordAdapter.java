/*
 * Holds no records itself: the count and each row are requested from FlipOffRecordManager with the
 * day's date string on every call. The rows therefore show what the manager holds for that day
 * when they are bound. Each bind formats three values. The start becomes a short time in the
 * default locale, the time off goes through the manager's seconds formatter, and the percent gets
 * a % sign.
 */
package com.evnelio.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.R;
import com.evnelio.app.lock.FlipOffRecord;
import com.evnelio.app.lock.FlipOffRecordManager;

import java.text.DateFormat;

/**
 * The sessions of one day (a date in FlipOffRecord.GetFullDateString's format): per session its
 * start time, its category, the time spent and the share of the chosen time reached.
 */
public class FlipOffRecordAdapter extends RecyclerView.Adapter<FlipOffRecordAdapter.ViewHolder> {
    private final Context context;
    private final String date;

    public FlipOffRecordAdapter(Context context, String date) {
        this.context = context;
        this.date = date;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView timeText;
        final TextView categoryText;
        final TextView durationText;
        final TextView percentText;

        ViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.record_time);
            categoryText = itemView.findViewById(R.id.record_category);
            durationText = itemView.findViewById(R.id.record_duration);
            percentText = itemView.findViewById(R.id.record_percent);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_flipoff_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position indexes the manager's records for that date, so it must stay below
        // GetFlipOffRecordCount for the same date string.
        FlipOffRecord record = FlipOffRecordManager.GetFlipOffRecord(position, date);
        holder.timeText.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(record.flipOffStartDate));
        holder.categoryText.setText(record.getCategory().name);
        holder.durationText.setText(FlipOffRecordManager.FormatFromSeconds(context, record.totalTimeOff));
        // A percent of 75, for example, is shown as "75%".
        holder.percentText.setText(record.getPercent() + "%");
    }

    @Override
    public int getItemCount() {
        return FlipOffRecordManager.GetFlipOffRecordCount(date);
    }
}
