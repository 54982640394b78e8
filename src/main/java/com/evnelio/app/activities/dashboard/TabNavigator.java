package com.evnelio.app.activities.dashboard;

/**
 * Lets a tab's content switch the dashboard back to its home tab.
 */
public interface TabNavigator {
    void showHomeTab();
}
