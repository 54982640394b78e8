/*
 * Gives the stored EditText focus whenever a dialog registered with this listener is shown,
 * whichever dialog fires.
 */
package com.evnelio.app.util;

import android.content.DialogInterface;
import android.widget.EditText;

public final class FocusEditTextOnShowListener implements DialogInterface.OnShowListener {
    public final EditText editText;

    public FocusEditTextOnShowListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialogInstance) {
        AppUtils appUtils = AppUtils.INSTANCE;
        editText.requestFocus();
    }
}
