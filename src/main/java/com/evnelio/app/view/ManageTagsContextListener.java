/*
 * Runs the one-time injection check for a ManageTagsBaseActivity using its injected flag.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ManageTagsContextListener implements OnContextAvailableListener {
    public final ManageTagsBaseActivity activity;

    public ManageTagsContextListener(ManageTagsBaseActivity activity) {
        this.activity = activity;
    }

    // Runs the one-time injection step once the context is available.
    @Override
    public final void onContextAvailable(Context context) {
        ManageTagsBaseActivity activity = this.activity;
        if (!activity.injected) {
            // Because the flag is set before the component is fetched, a repeat dispatch does
            // nothing even after a throw.
            activity.injected = true;
            // The casts throw ClassCastException on a mismatched type, and getClass throws
            // NullPointerException if the component is null.
            GeneratedInjectorMarker component = (GeneratedInjectorMarker) activity.generatedComponent();
            FLPManageTagsActivity manageTagsActivity = (FLPManageTagsActivity) activity;
            component.getClass();
        }
    }
}
