package com.evnelio.app.view

import android.content.DialogInterface
import com.evnelio.app.R
import com.evnelio.app.model.storage.UserInfo

/**
 * When the app successfully joins a group, this listener is used to navigate to
 * the joined group.
 */
class JoinGroupDialogListener(private val groupDetails: Pair<String, String>, private val activity: FLPMainActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        UserInfo.beginBulkEdit()
        // The pair is (code, name). An exception cancels the batch and rethrows, so neither value
        // is kept.
        try {
            // Remember which group to open
            UserInfo.groupNameToOpen = groupDetails.second
            UserInfo.groupCodeToOpen = groupDetails.first

            // Switch to the community tab
            activity.binding.bottomNavigation.selectedItemId = R.id.navigation_timer
        } catch (e: Exception) {
            UserInfo.cancelBulkEdit()
            throw e
        }
        // Both values are saved in one blocking commit, after the tab switch succeeds.
        UserInfo.blockingCommitBulkEdit()
    }
}
