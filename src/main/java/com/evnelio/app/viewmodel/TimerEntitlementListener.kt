/*
 * Restarts the focus timer from the first cycle when the customer info shows premium, cancelling
 * and dropping any running countdown first. Non-premium info changes nothing.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

class TimerEntitlementListener(private val viewModel: FLPTimerFragViewModel) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        if (AppUtils.isPremium(customerInfo)) {
            viewModel.cycleCounter.value = 0
            viewModel.cycleIndex.value = 1
            viewModel.countDownTimer?.cancel()
            viewModel.countDownTimer = null
            viewModel.startFocusTimer()
        }
    }
}
