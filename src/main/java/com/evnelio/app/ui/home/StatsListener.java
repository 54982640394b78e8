package com.evnelio.app.ui.home;

/**
 * Lets the home and stats content switch the dashboard to its stats tab.
 */
public interface StatsListener {
    void showStatsTab();
}
