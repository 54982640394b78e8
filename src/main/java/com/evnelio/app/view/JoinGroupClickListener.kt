/*
 * On click, shows a confirmation dialog for joining the group; the group view model is its
 * listener, so it handles the JoinGroup answer, and nothing is joined here.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType

class JoinGroupClickListener(val activity: FLPGroupActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ConfirmDialogFragment(
            ConfirmationType.JoinGroup,
            "Join this group?",
            "This group will appear on your group list.",
            confirmYes = "Join",
            listener = activity.viewModel
        ).show(activity.supportFragmentManager, "ConfirmationDialogFragment")
    }
}
