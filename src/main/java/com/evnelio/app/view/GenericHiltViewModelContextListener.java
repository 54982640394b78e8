package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class GenericHiltViewModelContextListener implements OnContextAvailableListener {
    public final GenericHiltViewModelActivity activity;

    public GenericHiltViewModelContextListener(GenericHiltViewModelActivity activity) {
        this.activity = activity;
    }

    // Runs the one-time injection step once the context is available.
    @Override
    public final void onContextAvailable(Context context) {
        GenericHiltViewModelActivity activity = this.activity;
        // The flag is set before the call, so injection is attempted at most once per instance.
        if (!activity.injected) {
            activity.injected = true;
            activity.generatedComponent();
        }
    }
}
