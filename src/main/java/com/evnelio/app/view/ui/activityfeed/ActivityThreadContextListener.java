/*
 * Runs when the thread activity's context becomes available and performs its one-time injection
 * step. The activity's injected flag guards that step, so it runs only once per activity.
 */
package com.evnelio.app.view.ui.activityfeed;

import android.content.Context;

class ActivityThreadContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final HiltActivityThreadActivity activity;

    public ActivityThreadContextListener(HiltActivityThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltActivityThreadActivity hiltActivity = this.activity;
        if (!hiltActivity.injected) {
            // The flag is set first, so any later context callback on the same activity skips this
            // block.
            hiltActivity.injected = true;
            ActivityThreadActivityComponent component = (ActivityThreadActivityComponent)hiltActivity.generatedComponent();
            ActivityThreadActivity threadActivity = (ActivityThreadActivity)hiltActivity;
        }

    }
}
