/*
 * When the code dialog is confirmed, passes the typed text, the session and the attendance button
 * to CheckInManager.checkIn, using the activity held by the CheckInClickListener that opened the
 * dialog.
 */
package com.evnelio.app.lock;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evnelio.app.backend.CheckInManager;

class CheckInConfirmListener implements DialogInterface.OnClickListener {
    final CheckInClickListener clickListener;
    final EditText input;

    CheckInConfirmListener(CheckInClickListener clickListener, EditText input) {
        this.clickListener = clickListener;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CheckInManager.checkIn(clickListener.activity, input.getText().toString(), clickListener.session, clickListener.activity.attendanceButton);
    }
}
