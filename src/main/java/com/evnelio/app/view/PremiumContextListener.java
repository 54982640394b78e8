/*
 * Performs the one-time injection step for a PremiumBaseActivity, sharing that activity's injected
 * flag.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class PremiumContextListener implements OnContextAvailableListener {
    public final PremiumBaseActivity activity;

    public PremiumContextListener(PremiumBaseActivity activity) {
        this.activity = activity;
    }

    // Runs the one-time injection step once the context is available.
    @Override
    public final void onContextAvailable(Context context) {
        PremiumBaseActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before the component is read, so a second dispatch is ignored even
            // if this one throws.
            activity.injected = true;
            // The casts throw ClassCastException on a mismatched type, and getClass throws
            // NullPointerException if the component is null.
            PremiumComponent component = (PremiumComponent) activity.generatedComponent();
            FLPPremiumActivity premiumActivity = (FLPPremiumActivity) activity;
            component.getClass();
        }
    }
}
