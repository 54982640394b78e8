/*
 * Reports screen views and events to the application's default Google Analytics tracker, which is
 * fetched again on each call.
 */
package com.evnelio.app.util;

import android.content.Context;

import com.evnelio.app.MyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Sends Gen-1 screen views and events through the application's Google Analytics tracker.
 */
public class GoogleAnalyticsHelper {

    public static void ActivityStart(Context context, String screenName) {
        Tracker tracker = MyApplication.getInstance().getDefaultTracker();
        // The screen name stays set on the shared tracker, so later hits, including events from
        // Action, carry it until the next ActivityStart.
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public static void Action(String category, String action, String label) {
        Tracker tracker = MyApplication.getInstance().getDefaultTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
