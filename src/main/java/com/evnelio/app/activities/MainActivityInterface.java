package com.evnelio.app.activities;

import androidx.appcompat.widget.Toolbar;

/**
 * What a tab fragment asks of the activity that hosts it (ScheduleFragment, StatsChartFragment):
 * to take the fragment's own toolbar.
 */
public interface MainActivityInterface {
    void setupToolbar(Toolbar toolbar);
}
