/*
 * Given the customer's subscription info, either shows a delete confirmation dialog whose listener
 * is the thread view model or routes the user to AppUtils.checkPremiumStatus.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.revenuecat.purchases.CustomerInfo

/**
 * Asks premium users to confirm deleting a session; others are sent to the premium check.
 */
internal class DeleteSessionHandler(
    private val activity: ActivityThreadActivity,
    private val activityId: String,
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        if (AppUtils.isPremium(customerInfo)) {
            val dialog = ConfirmDialogFragment(
                ConfirmationType.DeleteSession,
                "Delete this session?",
                "This can't be undone.",
                confirmYes = "Yes, delete",
                listener = activity.viewModel,
            )
            // The activity id is stored on the view model, in selectedUsername, before the dialog
            // is shown, so it is already set when the user can confirm.
            activity.viewModel.selectedUsername = activityId
            dialog.show(activity.supportFragmentManager, "ConfirmationDialogFragment")
        } else {
            // The label identifies this entry point in the premium check.
            AppUtils.checkPremiumStatus(activity, "delete session (feed)", false)
        }
    }
}
