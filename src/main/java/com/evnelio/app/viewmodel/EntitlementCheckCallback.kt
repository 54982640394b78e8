/*
 * Takes RevenueCat customer info and works out premium status. Because invoke cannot suspend, it
 * launches a coroutine on the view model's scope that runs StartTimerContinuation with that status
 * and the stored title, position, flags and count.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.viewModelScope
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.launch

class EntitlementCheckCallback(
    private val viewModel: HomeViewModel,
    private val title: String,
    private val position: Int,
    private val premium: Boolean,
    private val trial: Boolean,
    private val count: Int
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)

        viewModel.viewModelScope.launch {
            StartTimerContinuation(
                viewModel,
                title,
                isPremium,
                position,
                premium,
                trial,
                count
            ).execute()
        }
    }
}
