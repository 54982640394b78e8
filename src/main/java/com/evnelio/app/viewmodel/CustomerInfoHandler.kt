/*
 * Callback that takes RevenueCat customer info, works out premium status with AppUtils.isPremium
 * and launches setTimerDetailsFocusCoroutine in the view model's scope.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.viewModelScope
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.launch

class CustomerInfoHandler(
    private val viewModel: FLPFocusSetupViewModel
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val hasPremium = AppUtils.isPremium(customerInfo)

        viewModel.viewModelScope.launch {
            viewModel.setTimerDetailsFocusCoroutine(this, hasPremium)
        }
    }
}
