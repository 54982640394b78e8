/*
 * Runs when the notifications activity's context becomes available and performs its one-time
 * injection step. The activity's injected flag guards that step, so it is done once per activity
 * instance.
 */
package com.evnelio.app.view.ui.activityfeed;

import android.content.Context;

class FLPFeedNotificationsContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final HiltFLPFeedNotificationsActivity activity;

    public FLPFeedNotificationsContextListener(HiltFLPFeedNotificationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltFLPFeedNotificationsActivity hiltActivity = this.activity;
        if (!hiltActivity.injected) {
            // The flag flips before the component is fetched, so a repeated context callback on
            // the same activity skips this block.
            hiltActivity.injected = true;
            FLPFeedNotificationsActivityComponent component = (FLPFeedNotificationsActivityComponent)hiltActivity.generatedComponent();
            FLPFeedNotificationsActivity notificationsActivity = (FLPFeedNotificationsActivity)hiltActivity;
        }

    }
}
