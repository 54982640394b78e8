/*
 * When a sound item is clicked, it fetches the RevenueCat customer info. On success it hands the
 * item and view model to WellnessHubPlaybackHandler. Only an onSuccess callback is supplied.
 */
package com.evnelio.app.viewmodel

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

internal class WellnessHubPurchaseLambda(
    private val viewModel: FLPWellnessHubViewModel
) : (SoundContentItem) -> Unit {

    override fun invoke(content: SoundContentItem) {
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = WellnessHubPlaybackHandler(content, viewModel)
        )
    }
}
