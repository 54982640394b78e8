/*
 * Performs the one-time injection step for a MainBaseActivity, sharing its injected flag.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class MainContextListener implements OnContextAvailableListener {
    public final MainBaseActivity activity;

    public MainContextListener(MainBaseActivity activity) {
        this.activity = activity;
    }

    // Runs the one-time injection step once the context is available.
    @Override
    public final void onContextAvailable(Context context) {
        MainBaseActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before any cast, so a repeated dispatch does nothing even if one
            // throws.
            activity.injected = true;
            // The casts throw ClassCastException on a mismatched type, and getClass throws
            // NullPointerException on a null component.
            MainComponent component = (MainComponent) activity.generatedComponent();
            FLPMainActivity mainActivity = (FLPMainActivity) activity;
            component.getClass();
        }
    }
}
