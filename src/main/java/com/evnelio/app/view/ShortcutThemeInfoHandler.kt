package com.evnelio.app.view

import app.databinding.ManageShortcutBinding
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.dpToPx
import com.revenuecat.purchases.CustomerInfo

internal class ShortcutThemeInfoHandler(private val activity: FLPManageShortcutActivity) :
    (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        // Strokes are removed before the yellow card gets its 3dp stroke. Non-premium users get the
        // premium prompt.
        val isPurchase = AppUtils.isPremium(customerInfo)
        if (isPurchase) {
            activity.removeCardStrokes()
            (activity.binding as ManageShortcutBinding).yellowCard.strokeWidth = 3.dpToPx()
            // The shortcut theme unlocks only on the premium branch.
            activity.viewModel.selectYellow()
        } else {
            AppUtils.checkPremiumStatus(activity, "timer theme", false)
        }
    }
}
