/*
 * Mirrors an input's text length into counterView as "n/10" on every change. When there is text,
 * targetView is enabled and takes colorSourceView's current text color. Empty or null text
 * disables targetView and gives it a fixed resource color.
 */
package com.evnelio.app.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

public final class CharCountTextWatcherAlt implements TextWatcher {
    public final TextView counterView;
    public final Context context;
    public final TextView colorSourceView;
    public final TextView targetView;

    public CharCountTextWatcherAlt(TextView counterView, TextView targetView, TextView colorSourceView, Context context) {
        this.counterView = counterView;
        this.targetView = targetView;
        this.colorSourceView = colorSourceView;
        this.context = context;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // A null sequence counts as length 0, giving "0/10". The denominator is fixed text that
        // this code never enforces.
        this.counterView.setText((charSequence != null ? charSequence.length() : 0) + "/10");
        if (charSequence == null || charSequence.length() == 0) {
            this.targetView.setEnabled(false);
            // disabled text color
            this.targetView.setTextColor(this.context.getColor(2131035162));
        } else {
            this.targetView.setEnabled(true);
            // The color is read fresh each time, so later changes to colorSourceView's color carry
            // over on the next edit.
            this.targetView.setTextColor(this.colorSourceView.getCurrentTextColor());
        }
    }
}
