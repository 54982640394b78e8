package com.evnelio.app.viewmodel

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith

fun fetchPremiumOfferContinuation(viewModel: FLPPremiumViewModel) {
    // Loading shows until the offerings arrive; RevenueCat calls back one of these handlers later.
    viewModel.isLoading.value = true
    val listener = OfferingsHandler(viewModel)
    val errorHandler = PremiumPricingErrorHandler(viewModel)
    Purchases.sharedInstance.getOfferingsWith(errorHandler, listener)
}
