/*
 * Premium customers get the break start dialog. Others get the premium check for "breaks", but
 * only while the fragment still has a context.
 */
package com.evnelio.app.view

import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

internal class PremiumBreaksHandler(val fragment: TimerFragment)
    : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        if (AppUtils.isPremium(customerInfo)) {
            fragment.showBreakStartDialog()
        } else if (fragment.context != null) {
            AppUtils.checkPremiumStatus(
                fragment.requireContext(), "breaks", false
            )
        }
    }
}
