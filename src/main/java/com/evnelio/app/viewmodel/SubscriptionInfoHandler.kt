package com.evnelio.app.viewmodel

import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.CustomerInfo
import com.evnelio.app.util.AppUtils
import kotlinx.coroutines.launch

internal class SubscriptionInfoHandler(
    private val model: FLPMainViewModel,
    private val message: String,
    private val trialMessage: Int,
    private val freeTrial: Boolean
) : Function1<CustomerInfo, Unit> {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)
        val isFreeTrial = freeTrial
        // Runs on viewModelScope so the LiveData values are set on the main thread.
        model.viewModelScope.launch {
            if (!isPremium) {
                model.featureMessage.value = message
                model.featureMessageIfTrial.value = trialMessage
            }
            // The trial flag comes from the constructor and is independent of premium status, so
            // both branches may apply.
            if (isFreeTrial) {
                model.showFeatureUnlocked.value = true
            }
        }
    }
}
