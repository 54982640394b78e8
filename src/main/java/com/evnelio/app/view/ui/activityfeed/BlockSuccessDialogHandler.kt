/*
 * Boolean callback that shows an alert dialog confirming a block and pointing to settings for
 * unblocking; the flag is not read, so every call shows the dialog.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.util.AppUtils

internal class BlockSuccessDialogHandler(private val activity: ActivityThreadActivity) : (Boolean) -> Unit {
    override fun invoke(s: Boolean) {
        AppUtils.showAlertDialog(
            activity = activity,
            title = "Block successful",
            message = "You can unblock them anytime from settings.",
            positiveButtonText = "OK"
        )
    }
}
