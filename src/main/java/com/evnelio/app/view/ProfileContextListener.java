/*
 * Runs the one-time injection check for a HiltComponentActivity, reading and setting its injected
 * flag.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ProfileContextListener implements OnContextAvailableListener {
    public final HiltComponentActivity activity;

    public ProfileContextListener(HiltComponentActivity activity) {
        this.activity = activity;
    }

    // Runs the one-time injection step once the context is available.
    @Override
    public final void onContextAvailable(Context context) {
        HiltComponentActivity activity = this.activity;
        if (!activity.injected) {
            // Setting the flag first means a repeat dispatch does nothing, even if a cast below
            // throws.
            activity.injected = true;
            // This throws ClassCastException unless the component is a TimerComponent and the
            // activity an FLPProfileActivity; getClass throws NullPointerException on null.
            TimerComponent component = (TimerComponent) activity.generatedComponent();
            FLPProfileActivity profileActivity = (FLPProfileActivity) activity;
            component.getClass();
        }
    }
}
