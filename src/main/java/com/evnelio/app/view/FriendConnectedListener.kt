/*
 * After a friend connection result, shows a success alert that names the friend when BranchFlags
 * holds a first name, or gives generic text otherwise, then resets the friend flags.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.BranchFlags
import com.evnelio.app.util.AppUtils

internal class FriendConnectedListener(
    val activity: FLPMainActivity
) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        // A false value shows nothing but still reaches the reset below.
        if (connected)
            with (BranchFlags) {
                val rendering = userFirstName
                    ?.let { name -> "You are now friends with $name" }
                    ?: "You are now connected with your friend"

                AppUtils.showAlertDialog(
                    activity,
                    title = "Success",
                    message = rendering,
                    positiveButtonText = "OK",
                )
            }

        // Resets on every call, so each connection result is reported at most once.
        BranchFlags.resetFriends()
    }
}
