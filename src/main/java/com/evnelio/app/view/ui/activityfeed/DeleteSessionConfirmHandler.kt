/*
 * Runs with customer info from a purchases lookup and gates session deletion on premium status.
 * Premium users get a delete confirmation dialog whose listener is the feed view model. Everyone
 * else goes through the premium status check and sees no confirmation.
 */
package com.evnelio.app.view.ui.activityfeed

import androidx.fragment.app.FragmentActivity
import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.revenuecat.purchases.CustomerInfo

internal class DeleteSessionConfirmHandler(private val fragment: ActivityFeedFragment, private val sessionId: String, private val activity: FragmentActivity) :
    (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        if (AppUtils.isPremium(customerInfo)) {
            val confirmDialog = ConfirmDialogFragment(
                ConfirmationType.DeleteSession,
                confirmTitle = "Delete this session?",
                confirmBody = "This can't be undone.",
                confirmYes = "Yes, delete",
                listener = fragment.viewModel
            )
            // The view model, which is also the dialog's listener, holds the id of the session to
            // delete; it is set before the dialog is shown.
            fragment.viewModel.deleteSessionId = sessionId
            confirmDialog.show(activity.supportFragmentManager, "ConfirmationDialogFragment")
        } else {
            // On this path no dialog is created and nothing is deleted.
            AppUtils.checkPremiumStatus(activity, "delete session (feed)", false)
        }
    }
}
