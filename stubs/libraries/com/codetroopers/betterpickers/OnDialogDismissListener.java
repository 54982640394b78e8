// Stand-in for Better Pickers (com.code-troopers.betterpickers:library), whose served 3.1.0 is built on the old
// support library (android.support.v4.app.DialogFragment) and cannot be shown from this app's AndroidX activities:
// the members the app calls, under their real names.
package com.codetroopers.betterpickers;

import android.content.DialogInterface;

public interface OnDialogDismissListener {
    void onDialogDismiss(DialogInterface dialoginterface);
}
