/*
 * Receives the server's answer to a leave-group request and rewrites the already-open loading
 * dialog with the outcome. On success it also removes the group from local state and saves that,
 * then resets reminders. It posts the group code on EventBus, unsubscribes from the group's push
 * topic and closes the class dialog. It reaches the activity and the group only through the
 * ConfirmLeaveAction and ExitCourseAction it was built with.
 */
package com.evnelio.app.activities.dashboard;

import android.content.Context;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;
import com.evnelio.app.backend.GroupManager;
import com.evnelio.app.backend.ReminderManager;
import com.evnelio.app.customviews.MessageDialog;
import com.evnelio.app.network.ServerCallback;
import com.google.firebase.messaging.FirebaseMessaging;

import org.greenrobot.eventbus.EventBus;

class LeaveGroupCallback extends ServerCallback {
    final ConfirmLeaveAction confirmAction;
    final MessageDialog dialog;
    LeaveGroupCallback(ConfirmLeaveAction confirmAction, MessageDialog dialog) {
        this.confirmAction = confirmAction;
        this.dialog = dialog;
    }

    @Override
    public void Failure(int statusCode, String result, Context context) {
        // The base class's failure handling runs before the dialog is changed.
        super.Failure(statusCode, result, context);
        dialog.setState(MessageDialog.DialogState.Success);
        dialog.setTitleText(confirmAction.exitAction.task.activity.getString(R.string.dialog_leave_group_failure_title, confirmAction.exitAction.group.name));
        dialog.setPrimaryButton(confirmAction.exitAction.task.activity.getString(R.string.generic_dismiss), new MessageDialog.ButtonListener() {
            @Override
            public void onPressed(MessageDialog sender) {
                sender.dismiss();
            }
        });
        // With dismissal turned off, the result dialog closes through its Dismiss button, whose
        // listener calls dismiss().
        dialog.setDismissable(false);
        dialog.refresh();
    }

    @Override
    public void Success(String result, Context context) {
        // The group leaves the in-memory list and is written to preferences before reminders are
        // reset and before anyone is notified.
        GroupManager.removeFromGroup(confirmAction.exitAction.group);
        GroupManager.saveToUserPrefs();

        ReminderManager.resetReminders(confirmAction.exitAction.task.activity);

        dialog.setState(MessageDialog.DialogState.Success);
        dialog.setTitleText(confirmAction.exitAction.task.activity.getString(R.string.dialog_leave_group_success_title, confirmAction.exitAction.group.name));
        dialog.setPrimaryButton(confirmAction.exitAction.task.activity.getString(R.string.generic_dismiss), new MessageDialog.ButtonListener() {
            @Override
            public void onPressed(MessageDialog sender) {
                sender.dismiss();
            }
        });
        dialog.setDismissable(false);
        dialog.refresh();
        EventBus.getDefault().post(new UserSession.StringHolder(confirmAction.exitAction.group.groupCode));
        FirebaseMessaging.getInstance().unsubscribeFromTopic(GroupManager.getGroupSubscriptionTopic(confirmAction.exitAction.group.groupCode));
        // The class dialog's dismissal is posted to a Handler rather than done inline, so it
        // happens after this method returns.
        confirmAction.exitAction.task.activity.dismissClassDialog();
    }
}
