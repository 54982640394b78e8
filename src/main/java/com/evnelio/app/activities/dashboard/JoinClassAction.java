/*
 * Backs the class dialog's join button. While the current class session still has seconds left, it
 * closes the dialog and starts a class lock for exactly those remaining seconds; at zero or below,
 * the press does nothing.
 */
package com.evnelio.app.activities.dashboard;

import com.evnelio.app.backend.LockLauncher;
import com.evnelio.app.customviews.MessageDialog;

class JoinClassAction implements MessageDialog.ButtonListener {
    final SessionCheckTask task;
    JoinClassAction(SessionCheckTask task) {
        this.task = task;
    }

    @Override
    public void onPressed(MessageDialog sender) {
        int seconds = task.activity.currentSession.secondsUntilEnds();
        if (seconds > 0) {
            task.activity.dismissClassDialog();
            LockLauncher.Launcher.startClassLock(seconds, task.activity);
        }
    }
}
