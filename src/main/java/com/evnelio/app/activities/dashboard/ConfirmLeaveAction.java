/*
 * Handles the confirm button of the leave-course warning. It turns that same dialog into a
 * please-wait loading state. It then asks the server to remove only the signed-in username, as a
 * one-element list, from the group. A LeaveGroupCallback then rewrites the dialog in place with
 * the outcome.
 */
package com.evnelio.app.activities.dashboard;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;
import com.evnelio.app.customviews.MessageDialog;
import com.evnelio.app.network.ServerController;

import java.util.Collections;

class ConfirmLeaveAction implements MessageDialog.ButtonListener {
    final ExitCourseAction exitAction;
    ConfirmLeaveAction(ExitCourseAction exitAction) {
        this.exitAction = exitAction;
    }
    @Override
    public void onPressed(MessageDialog sender) {
        sender.setState(MessageDialog.DialogState.Loading);
        sender.setTitleText(exitAction.task.activity.getString(R.string.generic_please_wait));
        sender.refresh();
        LeaveGroupCallback callback = new LeaveGroupCallback(this, sender);
        ServerController.removeUsers(exitAction.task.activity, callback, exitAction.group.groupCode, Collections.singletonList(UserSession.getInstance().username));
    }
}
