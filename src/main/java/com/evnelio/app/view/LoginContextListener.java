/*
 * Runs the one-time injection check for a LoginBaseActivity against its injected flag.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class LoginContextListener implements OnContextAvailableListener {
    public final LoginBaseActivity activity;

    public LoginContextListener(LoginBaseActivity activity) {
        this.activity = activity;
    }

    // Runs the one-time injection step once the context is available.
    @Override
    public final void onContextAvailable(Context context) {
        LoginBaseActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before the component is read, so a second dispatch is ignored even
            // if this one throws.
            activity.injected = true;
            // This throws ClassCastException unless the component is an ExportComponent, and
            // NullPointerException at getClass if it is null.
            ExportComponent component = (ExportComponent) activity.generatedComponent();
            FLPLoginActivity loginActivity = (FLPLoginActivity) activity;
            component.getClass();
        }
    }
}
