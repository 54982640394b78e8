package com.evnelio.app.view

import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.dpToPx
import com.revenuecat.purchases.CustomerInfo

internal class ShortcutPurchaseHandler(val activity: FLPManageShortcutActivity)
    : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        // Premium users get the reset button highlighted and the view model reloaded. Others go to
        // the timer theme premium check.
        if (AppUtils.isPremium(customerInfo)) {
            activity.removeCardStrokes()
            activity.binding.resetButton.strokeWidth = 3.dpToPx()
            activity.viewModel.reload()
        } else {
            AppUtils.checkPremiumStatus(activity, "timer theme", false)
        }
    }
}
