/*
 * Receives customer info and either starts a promo redemption for non-premium users or resets the
 * stored promo flags for premium ones.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.storage.BranchFlags
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.launch

class CustomerInfoCallback(private val viewModel: FLPMainViewModel, private val tag: String)
    : Function1<CustomerInfo, Unit> {
    override fun invoke(customerInfo: CustomerInfo) {
        if (!AppUtils.isPremium(customerInfo)){
            // Cancelling the previous job first stops an earlier redemption started here before a
            // new one begins in the view model's scope.
            viewModel.shortcutJob?.cancel()
            viewModel.shortcutJob = viewModel.viewModelScope.launch{
                viewModel.redeemPromoJob(tag)
            }
        }else{
            BranchFlags.resetPromo()
        }
    }
}
