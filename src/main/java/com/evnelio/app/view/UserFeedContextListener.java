/*
 * Handles the host's first context callback only. It flags the host as injected, then casts the
 * generated component to FLPUserFeedComponent and the host to FLPUserFeedActivity. A mismatched
 * type throws ClassCastException there.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class UserFeedContextListener implements OnContextAvailableListener {
    public final HiltUserFeedActivityBase host;

    public UserFeedContextListener(HiltUserFeedActivityBase hiltUserFeedActivityBase) {
        this.host = hiltUserFeedActivityBase;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.host.injected) {
            // Set first, so a later callback skips the casts even after one threw.
            this.host.injected = true;
            // nothing is injected; the casts only check the component and the host
            FLPUserFeedComponent component = (FLPUserFeedComponent) this.host.generatedComponent();
            FLPUserFeedActivity activity = (FLPUserFeedActivity) this.host;
            component.getClass();
        }
    }
}
