/*
 * Performs the one-time injection step for a GenericManageShortcutActivity, sharing that
 * activity's injected flag.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ManageShortcutContextListener implements OnContextAvailableListener {
    public final GenericManageShortcutActivity activity;

    public ManageShortcutContextListener(GenericManageShortcutActivity activity) {
        this.activity = activity;
    }

    // Runs the one-time injection step once the context is available.
    @Override
    public final void onContextAvailable(Context context) {
        GenericManageShortcutActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set first, so a later dispatch is skipped even if the casts below throw.
            activity.injected = true;
            // This throws ClassCastException unless the component is a ReportComponent and the
            // activity is an FLPManageShortcutActivity; getClass throws NullPointerException on
            // null.
            ReportComponent component = (ReportComponent) activity.generatedComponent();
            FLPManageShortcutActivity manageShortcutActivity = (FLPManageShortcutActivity) activity;
            component.getClass();
        }
    }
}
