package com.evnelio.app.view

import androidx.navigation.fragment.NavHostFragment
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.ui.community.CommunityFragment

/**
 * Shows the result of joining a new group and refreshes the community screen.
 */
class GroupJoinedHandler(val activity: FLPMainActivity) :
    (Pair<String, String>) -> Unit {
    override fun invoke(value: Pair<String, String>) {
        // The value is (code, name); the message shows the name only.
        val message = "You've joined ${value.second}"
        val dialogListener = JoinGroupDialogListener(value, activity)
        AppUtils.showAlertDialog(
            activity,
            "Success",
            message,
            "View",
            "OK",
            dialogListener,
        )

        // Refresh the community fragment if it is currently hosted

        val groupCode = value.first
        // The search runs only when the primary fragment is a NavHostFragment; otherwise nothing
        // is refreshed or saved.
        val navHostFragment = activity.supportFragmentManager.primaryNavigationFragment
        if (navHostFragment is NavHostFragment) {
            val communityFragment = navHostFragment.childFragmentManager.fragments
                .filterIsInstance<CommunityFragment>()
                .firstOrNull()
            if (communityFragment != null) {
                // The community fragment is active
                communityFragment.viewModel.loadCommunity()
            } else {
                // Otherwise remember the joined group for later
                UserInfo.beginBulkEdit()
                // A failure cancels the batch and rethrows. The blocking commit runs only on
                // success.
                try {
                    UserInfo.joinedGroup(groupCode)
                } catch (e: Exception) {
                    UserInfo.cancelBulkEdit()
                    throw e
                }
                UserInfo.blockingCommitBulkEdit()
            }
        }
    }
}
