package com.evnelio.app.viewmodel

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith

fun fetchPremiumOfferContinuation(viewModel: FLPPremiumViewModel) {
    // Purchasing is enabled before offerings arrive; RevenueCat calls back one of these handlers
    // later.
    viewModel.mutablePurchaseEnabled.value = true
    val listener = OfferingsHandler(viewModel)
    val errorHandler = PremiumPricingErrorHandler(viewModel)
    Purchases.sharedInstance.getOfferingsWith(errorHandler, listener)
}
