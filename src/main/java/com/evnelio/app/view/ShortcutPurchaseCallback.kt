/*
 * Handles fetched customer info on the manage-shortcut screen. Premium customers get the green
 * card outlined and selected, and everyone else is sent to the premium check with the timer theme
 * source.
 */
package com.evnelio.app.view

import app.databinding.ManageShortcutBinding
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.dpToPx
import com.revenuecat.purchases.CustomerInfo

internal class ShortcutPurchaseCallback(
    private val activity: FLPManageShortcutActivity,
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        if (AppUtils.isPremium(customerInfo)) {
            activity.removeCardStrokes()
            (activity.binding as ManageShortcutBinding).greenCard.strokeWidth = 3.dpToPx()
            activity.viewModel.selectGreen()
        } else {
            AppUtils.checkPremiumStatus(
                activity,
                "timer theme",
                false
            )
        }
    }
}
