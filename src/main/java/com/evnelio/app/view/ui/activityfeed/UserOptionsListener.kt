package com.evnelio.app.view.ui.activityfeed

import android.content.DialogInterface

/**
 * Handles menu and list item selections for the activity feed.
 */
class UserOptionsListener(private val fragment: ActivityFeedFragment, private val username: String) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            // Index 0 reports with reason 1 and index 1 with reason 2. Other indexes do nothing.
            0 -> fragment.viewModel.reportUser(1, username)
            1 -> fragment.viewModel.reportUser(2, username)
        }
    }
}
