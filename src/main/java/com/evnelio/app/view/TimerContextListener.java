/*
 * On the host activity's first context callback, sets the host's injected flag. It then casts the
 * generated component to ProjectComponent and the host to FLPTimerActivity, and a mismatched type
 * throws ClassCastException there. Later callbacks do nothing.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class TimerContextListener implements OnContextAvailableListener {
    public final HiltTimerActivityBase host;

    public TimerContextListener(HiltTimerActivityBase hiltTimerActivityBase) {
        this.host = hiltTimerActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.host.injected) {
            // Set before the casts run, so a repeat callback never reaches them.
            this.host.injected = true;
            // nothing is injected; the casts only check the component and the host
            ProjectComponent component = (ProjectComponent) this.host.generatedComponent();
            FLPTimerActivity activity = (FLPTimerActivity) this.host;
            component.getClass();
        }
    }
}
