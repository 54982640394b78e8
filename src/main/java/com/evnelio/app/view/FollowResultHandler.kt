/*
 * After a follow attempt, a true result shows a success alert. The alert names
 * BranchFlags.userFirstName when it is set, or a generic friend message when it is null.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.BranchFlags
import com.evnelio.app.util.AppUtils

class FollowResultHandler(
    private val activity: FLPMainActivity,
) : ((Boolean) -> Unit) {

    override fun invoke(isFollowed: Boolean) {
        if (isFollowed) {
            val userFirstName = BranchFlags.userFirstName
            val message = if (userFirstName == null) {
                "You are now following your friend"
            } else {
                "You are now following $userFirstName"
            }
            AppUtils.showAlertDialog(activity, "Success", message, "OK")
        }
        // This runs for both outcomes and clears the follow state in BranchFlags.
        BranchFlags.resetFollow()
    }
}
