/*
 * Sets iconHidden to the result of AppUtils.isPremium for the given RevenueCat customer info, so
 * it is true exactly when that check passes.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

class CustomerInfoHandler2(private val viewModel: FLPTimerSummaryViewModel) :
    Function1<CustomerInfo, Unit> {
    override fun invoke(customerInfo: CustomerInfo) {
        viewModel.iconHidden.value = AppUtils.isPremium(customerInfo)
    }
}
