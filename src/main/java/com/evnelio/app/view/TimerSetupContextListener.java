/*
 * When the host gets its context for the first time, marks it injected. It then casts its
 * component to SettingsComponent and the host itself to FLPTimerSetupActivity. Any other type
 * throws ClassCastException there, and repeat callbacks do nothing.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class TimerSetupContextListener implements OnContextAvailableListener {
    public final HiltTimerSetupActivityBase host;

    public TimerSetupContextListener(HiltTimerSetupActivityBase hiltTimerSetupActivityBase) {
        this.host = hiltTimerSetupActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.host.injected) {
            // Set ahead of the casts, so even a failed cast is not retried on a later callback.
            this.host.injected = true;
            // nothing is injected; the casts only check the component and the host
            SettingsComponent component = (SettingsComponent) this.host.generatedComponent();
            FLPTimerSetupActivity activity = (FLPTimerSetupActivity) this.host;
            component.getClass();
        }
    }
}
