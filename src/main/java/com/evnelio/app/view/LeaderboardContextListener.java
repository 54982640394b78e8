/*
 * Performs the one-time injection step for a LeaderboardBaseActivity, sharing that activity's
 * injected flag.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class LeaderboardContextListener implements OnContextAvailableListener {
    public final LeaderboardBaseActivity activity;

    public LeaderboardContextListener(LeaderboardBaseActivity activity) {
        this.activity = activity;
    }

    // Runs the one-time injection step once the context is available.
    @Override
    public final void onContextAvailable(Context context) {
        LeaderboardBaseActivity activity = this.activity;
        if (!activity.injected) {
            // Setting the flag before fetching the component means a repeated dispatch does
            // nothing, even after a throw.
            activity.injected = true;
            // The casts throw ClassCastException on a mismatched type, and getClass throws
            // NullPointerException if the component is null.
            LeaderboardComponent component = (LeaderboardComponent) activity.generatedComponent();
            FLPLeaderboardActivity leaderboardActivity = (FLPLeaderboardActivity) activity;
            component.getClass();
        }
    }
}
