/*
 * Dialog button handler that cancels the dialog and ignores the button index.
 */
package com.evnelio.app.view.ui.dialogs;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
