/*
 * Acts on customer info that has been fetched. Premium users get a confirm dialog for deleting the
 * session, and their answer goes to the activity's view model. Everyone else is routed to
 * AppUtils.checkPremiumStatus.
 */
package com.evnelio.app.view

import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.ui.dialogs.ConfirmDialogFragment
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.revenuecat.purchases.CustomerInfo

internal class DeleteSessionHandler(private val activity: FLPTimerSummaryActivity) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)

        if (isPremium) {
            ConfirmDialogFragment(
                ConfirmationType.DeleteSession,
                "Delete this session?",
                "This can't be undone.",
                confirmYes = "Yes, delete",
                listener = activity.viewModel,
            ).show(activity.supportFragmentManager, "ConfirmationDialogFragment")
        } else {
            // Non-premium path: the "delete session" action label is passed along with false.
            AppUtils.checkPremiumStatus(activity, "delete session", false)
        }
    }
}
