/*
 * Performs the one-time injection step for a FriendsListBaseActivity, sharing that activity's
 * injected flag.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class FriendsListContextListener implements OnContextAvailableListener {
    public final FriendsListBaseActivity activity;

    public FriendsListContextListener(FriendsListBaseActivity activity) {
        this.activity = activity;
    }

    // Runs the one-time injection step once the context is available.
    @Override
    public final void onContextAvailable(Context context) {
        FriendsListBaseActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before the component is fetched, so a later dispatch does nothing
            // even if this one throws.
            activity.injected = true;
            // The casts throw ClassCastException if the component or activity has another type,
            // and getClass throws NullPointerException on a null component.
            ComponentMarker component = (ComponentMarker) activity.generatedComponent();
            FLPFriendsListActivity friendsListActivity = (FLPFriendsListActivity) activity;
            component.getClass();
        }
    }
}
