/*
 * Dialog button handler that cancels the dialog, whatever value which holds.
 */
package com.evnelio.app.view.ui.dialogs;

import android.content.DialogInterface;

public final class CancelOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
