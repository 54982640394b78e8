/*
 * Backs the class dialog's exit button by opening a second, warning-style dialog that asks the
 * user to confirm leaving the group. Its confirm button is a ConfirmLeaveAction holding this
 * action, and later steps reach the activity and the group through that chain. Its cancel button
 * gets no listener.
 */
package com.evnelio.app.activities.dashboard;

import com.evnelio.app.R;
import com.evnelio.app.backend.Group;
import com.evnelio.app.customviews.MessageDialog;

class ExitCourseAction implements MessageDialog.ButtonListener {
    final SessionCheckTask task;
    final Group group;
    ExitCourseAction(SessionCheckTask task, Group group) {
        this.task = task;
        this.group = group;
    }
    @Override
    public void onPressed(MessageDialog sender) {

        MessageDialog dialog = MessageDialog.create(task.activity, MessageDialog.DialogState.Warning);
        dialog.setTitleText(task.activity.getString(R.string.dialog_leave_group_label));
        dialog.setMessageHtml(task.activity.getString(R.string.dialog_leave_group_message));
        dialog.setPrimaryButton(task.activity.getString(R.string.dialog_leave_group_action), new ConfirmLeaveAction(this));
        dialog.setSecondaryButton(task.activity.getString(R.string.generic_cancel), null);
        dialog.show();
    }
}
