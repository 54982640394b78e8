/*
 * Reads premium status from CustomerInfo, then launches JoinLiveRoomCoroutine in the group view
 * model's scope with that status as its flag.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.viewModelScope
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.launch

class ProcessCustomerInfoLambda(
    private val viewModel: FLPGroupViewModel
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val premium = AppUtils.isPremium(customerInfo)
        viewModel.viewModelScope.launch {
            JoinLiveRoomCoroutine(viewModel, premium).run()
        }
    }
}
