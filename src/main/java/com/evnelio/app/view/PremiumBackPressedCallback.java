/*
 * A back-press handler for FLPPremiumActivity that, while enabled, takes the place of the default
 * back action.
 */
package com.evnelio.app.view;

import android.view.View;

import androidx.activity.OnBackPressedCallback;

public final class PremiumBackPressedCallback extends OnBackPressedCallback
{
    public final FLPPremiumActivity activity;

    public PremiumBackPressedCallback(boolean enable, FLPPremiumActivity activity)
    {
        super(enable);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed()
    {
        // fullScroll with FOCUS_DOWN jumps the scroll view to the bottom of its content.
        activity.getBinding().scrollView.fullScroll(View.FOCUS_DOWN);

    }
}
