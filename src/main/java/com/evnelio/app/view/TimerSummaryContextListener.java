/*
 * On the first context callback for the host, sets its injected flag. It then casts the generated
 * component to FLPTimerSummaryComponent and the host to FLPTimerSummaryActivity. A wrong type
 * throws ClassCastException at that point, and later callbacks are ignored.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class TimerSummaryContextListener implements OnContextAvailableListener {
    public final HiltTimerSummaryActivityBase host;

    public TimerSummaryContextListener(HiltTimerSummaryActivityBase hiltTimerSummaryActivityBase) {
        this.host = hiltTimerSummaryActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.host.injected) {
            // Set before the casts, so they happen at most once even if one fails.
            this.host.injected = true;
            // nothing is injected; the casts only check the component and the host
            FLPTimerSummaryComponent component = (FLPTimerSummaryComponent) this.host.generatedComponent();
            FLPTimerSummaryActivity activity = (FLPTimerSummaryActivity) this.host;
            component.getClass();
        }
    }
}
