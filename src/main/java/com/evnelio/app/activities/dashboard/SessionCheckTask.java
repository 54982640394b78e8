/*
 * Checks every five seconds, while the dashboard is resumed, for the next class session and keeps
 * MainActivity's join-class dialog in step with it. It reads and writes the activity's
 * currentSession and classDialog, and stays idle while popupDialog is set. It reschedules itself
 * on the activity's handler. JoinClassAction and ExitCourseAction receive this task and reach the
 * activity through it.
 */
package com.evnelio.app.activities.dashboard;

import com.evnelio.app.R;
import com.evnelio.app.backend.Group;
import com.evnelio.app.backend.GroupManager;
import com.evnelio.app.backend.Session;
import com.evnelio.app.customviews.MessageDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class SessionCheckTask implements Runnable {
    final MainActivity activity;

    SessionCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    // Shows the join-class dialog when the next class session starts within five minutes
    @Override
    public void run() {
        // With no next session, or while the lock result popup is open, any class dialog is closed
        // instead.
        final Session nextSession = GroupManager.getNextSession();
        if (nextSession != null && activity.popupDialog == null) {
            // If current session is different
            if (activity.currentSession == null || !nextSession.groupCode.equalsIgnoreCase(activity.currentSession.groupCode) || nextSession.startTime != activity.currentSession.startTime) {
                // Cancel current dialog
                activity.currentSession = nextSession;
                // A session counts as new when the group code differs ignoring case or the start
                // time differs. Its dialog is dismissed by a posted call, so classDialog stays set
                // for the rest of this run and the new dialog appears on a later tick.
                if (activity.classDialog != null) {
                    activity.dismissClassDialog();
                }
            }

            // The dialog is only for class groups, from 300 seconds before start; e.g. 240
            // qualifies and 301 does not, and an unknown group closes the dialog. Once built it is
            // not rebuilt while classDialog is set.
            int seconds = activity.currentSession.secondsUntilStarts();
            Group group = GroupManager.getGroupByCode(activity.currentSession.groupCode);
            if (group != null && group.isClassGroup && seconds <= 300) {
                // Add or modify Dialog
                if (activity.classDialog == null) {
                    // Start and end times are treated as epoch milliseconds and shown as hour,
                    // minutes and AM/PM.
                    DateFormat df = new SimpleDateFormat("h:mm a", Locale.CANADA);
                    String startStr = df.format(new Date(activity.currentSession.startTime));
                    String endStr = df.format(new Date(activity.currentSession.endTime));
                    MessageDialog dialog = MessageDialog.createWithLayout(activity, MessageDialog.DialogState.ActiveClass, R.layout.dialog_join_class);
                    dialog.setTitleText(group.name);
                    dialog.setMessageHtml(startStr + " - " + endStr);
                    dialog.setPrimaryButton("JOIN THE CLASS", new JoinClassAction(this));
                    dialog.setSecondaryButton("EXIT THIS COURSE", new ExitCourseAction(this, group));

                    activity.classDialog = dialog;

                    if (!activity.isFinishing()) {
                        activity.classDialog.show();
                    }
                }
            } else {
                activity.dismissClassDialog();
            }
        } else {
            activity.dismissClassDialog();
        }
        // Rescheduled after every run whatever branch was taken; only onPause removes it.
        activity.handler.postDelayed(this, 5000);
    }
}
