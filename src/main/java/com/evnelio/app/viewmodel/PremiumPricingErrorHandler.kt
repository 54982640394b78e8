/*
 * Handles a RevenueCat pricing failure. It clears isLoading, shows the pricing error with a fixed
 * connection message, and logs the error under the tag PremiumDebug.
 */
package com.evnelio.app.viewmodel

import android.util.Log
import com.revenuecat.purchases.PurchasesError

class PremiumPricingErrorHandler(private val viewModel: FLPPremiumViewModel) :
    Function1<PurchasesError, Unit> {
    override fun invoke(error: PurchasesError) {
        viewModel.isLoading.value = false
        viewModel.pricingErrorVisible.value = true
        viewModel.errorMessage.value =
            "Could not load premium pricing. Please check your internet connection and try again."
        Log.e("PremiumDebug", "RevenueCat error: ${error.message}")
    }
}
