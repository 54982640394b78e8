/*
 * Shows a list of records for one date, starting with today, and reloads the list whenever the
 * week histogram scrolls to another day.
 */
package com.evnelio.app.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.R;
import com.evnelio.app.adapters.FlipOffRecordAdapter;
import com.evnelio.app.customviews.HistogramView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StatsLogActivity extends BaseActivity{

    RecyclerView recyclerView;

    private void showDate(String date){
        // Each call builds a fresh adapter for the date string and replaces the previous one.
        FlipOffRecordAdapter adapter = new FlipOffRecordAdapter(this, date);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_stats_log);
        recyclerView = findViewById(R.id.current_flipoff_recyclerview);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Formatted as full month name, two-digit day and four-digit year in the Canada locale, so
        // the first list shows today's records.
        String currentDate = new SimpleDateFormat("MMMM dd, yyyy", Locale.CANADA).format(new Date());
        showDate(currentDate);

        HistogramView weekChart = findViewById(R.id.week_task_histogram);
        weekChart.setOnDaySwitchListener(new HistogramView.OnDaySwitchListener(){

            @Override
            public void onDaySelected(String date) {
            }

            @Override
            public void onDayScrolling(String date) {
                // Only scrolling reloads the list; onDaySelected above does nothing.
                showDate(date);
            }
        });

    }
}
