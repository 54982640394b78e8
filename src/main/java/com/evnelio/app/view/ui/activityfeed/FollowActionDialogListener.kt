/*
 * Maps a choice in a two-item report list to a report of the user: position 0 sends reason code 1,
 * position 1 sends code 2.
 */
package com.evnelio.app.view.ui.activityfeed

import android.content.DialogInterface

class FollowActionDialogListener(
    private val activity: ActivityThreadActivity,
    private val username: String,
    private val name: String?
): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Any other position sends no report.
        when (which) {
            0 -> activity.viewModel.reportUser(1, username, name)

            1 -> activity.viewModel.reportUser(2, username, name)
        }
    }
}
