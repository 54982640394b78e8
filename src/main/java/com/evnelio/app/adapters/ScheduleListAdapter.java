/*
 * Binds each reminder from ReminderManager.getNonClassReminders to a list_item_schedule row. The
 * holder caches the row's three text views, and onBindViewHolder fills them from one reminder and
 * sets a click that opens the edit screen. Because getItemCount replaces the cached list every
 * time RecyclerView asks for the size, the binds that follow index into that latest list; the
 * constructor's fetch only lasts until the first count.
 */
package com.evnelio.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.R;
import com.evnelio.app.activities.EditScheduleActivity;
import com.evnelio.app.backend.Reminder;
import com.evnelio.app.backend.ReminderManager;

import java.util.List;

/**
 * The user's schedules (ReminderManager's reminders other than class reminders): title, start
 * time with its days, and length; a tap opens the schedule in EditScheduleActivity. The list is read afresh
 * whenever the list asks for its size.
 */
public class ScheduleListAdapter extends RecyclerView.Adapter<ScheduleListAdapter.ViewHolder> {
    private final Context context;
    /**
     * Not final because getItemCount reassigns it on each call.
     */
    private List<Reminder> schedules;

    public ScheduleListAdapter(Context context) {
        this.context = context;
        this.schedules = ReminderManager.getNonClassReminders();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, time, duration;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.schedule_title);
            time = itemView.findViewById(R.id.schedule_time);
            duration = itemView.findViewById(R.id.schedule_duration);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_schedule, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the anonymous click listener can capture it; a tap opens the reminder bound
        // here, not whatever sits at this position later.
        final Reminder reminder = schedules.get(position);
        holder.title.setText(reminder.title);
        // Start time first, then one space and a day name per entry of daysOfWeek; with two days
        // the text is the time followed by two space-separated day names, with an empty day list
        // it is the time alone.
        StringBuilder time = new StringBuilder(ReminderManager.formatHourMinute(context, reminder.hour, reminder.minute));
        for (int day : reminder.daysOfWeek)
            time.append(' ').append(ReminderManager.formatDay(context, day));
        holder.time.setText(time.toString());
        holder.duration.setText(ReminderManager.formatDuration(context, reminder.duration));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EditScheduleActivity.class);
                // The reminder id is the only extra the edit screen is given.
                intent.putExtra(Reminder.REMINDER_ID, reminder.id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Re-reading the list here keeps the count and the next binds in step with ReminderManager
        // without a separate refresh call.
        schedules = ReminderManager.getNonClassReminders();
        return schedules.size();
    }
}
