/*
 * Receives RevenueCat customer info and toggles the binder's upgrade panel by premium status.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

class PremiumVisibilityHandler(
    private val host: TimeTagViewBinder,
) : ((CustomerInfo) -> Unit) {

    override fun invoke(info: CustomerInfo) {
        val isPremiumUser = AppUtils.isPremium(info)
        // Nothing happens when no panel was bound.
        host.upgradePanel?.visibility = if (isPremiumUser) View.GONE else View.VISIBLE
    }
}
