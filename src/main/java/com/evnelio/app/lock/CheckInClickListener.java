/*
 * Handles taps on the class attendance button for one Session. If GroupManager reports a check-in
 * already, a toast says so. Otherwise a dialog asks for the attendance code, and its confirm
 * button hands over to CheckInConfirmListener.
 */
package com.evnelio.app.lock;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.evnelio.app.R;
import com.evnelio.app.backend.FormatUtils;
import com.evnelio.app.backend.GroupManager;
import com.evnelio.app.backend.Session;

class CheckInClickListener implements View.OnClickListener {
        /**
         * Both fields are read by CheckInConfirmListener when the code is confirmed.
         */
        final CasualLockActivity activity;
        final Session session;

        CheckInClickListener(CasualLockActivity activity, Session session) {
            this.activity = activity;
            this.session = session;
        }

        @Override
        public void onClick(View v) {
            // Does nothing once the activity is finishing, so no dialog opens on a closing window.
            if (activity.isFinishing()) return;

            if (GroupManager.hasCheckedIn(session)){
                Toast.makeText(activity, activity.getString(R.string.toast_attended_already), Toast.LENGTH_SHORT).show();
            } else {
                final EditText attendanceCode = new EditText(activity);
                attendanceCode.setHint(R.string.passcode_hidden);

                // 8 dp converted to pixels, used as left, right and bottom padding around the code
                // field; the top gets 0.
                int paddingPx = FormatUtils.dpToPx(activity, 8);

                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.attendance_code_title))
                        .setView(attendanceCode, paddingPx, 0, paddingPx, paddingPx)
                        .setPositiveButton(activity.getString(R.string.confirm_string), new CheckInConfirmListener(this, attendanceCode))
                        .setNegativeButton(activity.getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
            }
        }
    }
