package com.evnelio.app.view

import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

/**
 * Only for non-premium customers, and only while showUpgrade is true, makes taps on the time text
 * and break icon open the premium info dialog.
 */
internal class PremiumClickBinder(val fragment: TimerFragment)
    : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        // In any other case nothing is bound, and listeners set earlier stay in place.
        if (!AppUtils.isPremium(customerInfo) && fragment.viewModel.showUpgrade.value == true) {
            val clickListener = PremiumInfoClickListener(fragment)

            with(fragment.binding!!) {
                timeText.setOnClickListener(clickListener)
                breakIcon.setOnClickListener(clickListener)
            }
        }
    }
}
