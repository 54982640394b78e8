/*
 * Handles customer info for the pink theme. A premium user has all card strokes cleared, gets a
 * 3dp stroke on the pink card and has pink selected in the view model. Anyone else gets the
 * premium prompt with source "timer theme".
 */
package com.evnelio.app.view

import app.databinding.ManageShortcutBinding
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.dpToPx
import com.revenuecat.purchases.CustomerInfo

internal class ManageShortcutInfoHandler(private val activity: FLPManageShortcutActivity) :
    (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPurchase = AppUtils.isPremium(customerInfo)
        if (isPurchase) {
            activity.removeCardStrokes()
            (activity.binding as ManageShortcutBinding).pinkCard.strokeWidth = 3.dpToPx()
            activity.viewModel.selectPink()
        } else {
            AppUtils.checkPremiumStatus(activity, "timer theme", false)
        }
    }
}
