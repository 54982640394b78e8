package com.evnelio.app.view

import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.dpToPx
import com.revenuecat.purchases.CustomerInfo

internal class ShortcutPurchaseHandler(val activity: FLPManageShortcutActivity)
    : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        // Premium users get the orange card highlighted and selected. Others go to
        // the timer theme premium check.
        if (AppUtils.isPremium(customerInfo)) {
            activity.removeCardStrokes()
            activity.binding.orangeCard.strokeWidth = 3.dpToPx()
            activity.viewModel.selectOrange()
        } else {
            AppUtils.checkPremiumStatus(activity, "timer theme", false)
        }
    }
}
