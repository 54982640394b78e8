/*
 * When the host activity's context becomes available, this listener acts on the first callback
 * only. It marks the host injected, then casts the host's component to ViewEntryPoint and the host
 * to FLPProfileSetupActivity. A host or component of another type throws ClassCastException at
 * that point.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ProfileSetupContextListener implements OnContextAvailableListener {
    public final HiltProfileSetupActivityBase host;

    public ProfileSetupContextListener(HiltProfileSetupActivityBase hiltProfileSetupActivityBase) {
        this.host = hiltProfileSetupActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.host.injected) {
            // The flag is set before the casts, so a later callback skips them even if a cast
            // threw.
            this.host.injected = true;
            // nothing is injected; the casts only check the component and the host
            ViewEntryPoint entryPoint = (ViewEntryPoint) this.host.generatedComponent();
            FLPProfileSetupActivity activity = (FLPProfileSetupActivity) this.host;
            entryPoint.getClass();
        }
    }
}
