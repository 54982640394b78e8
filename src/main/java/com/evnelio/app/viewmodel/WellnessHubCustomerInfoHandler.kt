/*
 * Item callback that asks the purchase SDK for customer info and, on success, passes that info
 * with the clicked item to WellnessHubPurchaseHandler.
 */
package com.evnelio.app.viewmodel

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

class WellnessHubCustomerInfoHandler(private val viewModel: FLPWellnessHubViewModel) : Function1<SoundContentItem2, Unit> {
    override fun invoke(it: SoundContentItem2) {
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = WellnessHubPurchaseHandler(it, viewModel))
    }
}
