/*
 * Callback for fetched purchase offerings that fills the premium view model's package list and
 * switches between purchase-enabled and pricing-error states. It prefers the current offering and
 * falls back to the first offering in the full map. When neither exists, it shows the pricing
 * error. populateOffers runs only after the packages are replaced. Loading is cleared on every
 * path, including exceptions.
 */
package com.evnelio.app.viewmodel

import com.revenuecat.purchases.Offerings

internal class OfferingsHandler(
    private val viewModel: FLPPremiumViewModel
) : (Offerings) -> Unit {
    override fun invoke(offerings: Offerings) {
        try {
            val current = offerings.current
            if (current != null) {
                // Clearing before adding keeps repeated callbacks from accumulating duplicate
                // packages.
                viewModel.packages.clear()
                viewModel.packages.addAll(current.availablePackages)
                android.util.Log.d("PremiumDebug", "Offering: ${current.identifier}, Packages: ${viewModel.packages.size}")
                FLPPremiumViewModel.populateOffers(viewModel)
                viewModel.purchaseEnabled.value = true
                viewModel.pricingErrorVisible.value = false
            } else {
                // No current offering: fall back to the first available one
                val fallbackOffering = offerings.all.values.firstOrNull()
                if (fallbackOffering != null) {
                    android.util.Log.d("PremiumDebug", "Using fallback offering: ${fallbackOffering.identifier}")
                    viewModel.packages.clear()
                    viewModel.packages.addAll(fallbackOffering.availablePackages)
                    FLPPremiumViewModel.populateOffers(viewModel)
                    viewModel.purchaseEnabled.value = true
                    viewModel.pricingErrorVisible.value = false
                } else {
                    android.util.Log.e("PremiumDebug", "No offerings available")
                    viewModel.pricingErrorVisible.value = true
                    viewModel.purchaseEnabled.value = false
                }
            }
            viewModel.isLoading.value = false
        } catch (e: Exception) {
            // An exception also shows the pricing error and a retry message, but purchaseEnabled
            // keeps its previous value.
            android.util.Log.e("PremiumDebug", "Exception processing offerings: ${e.message}")
            viewModel.isLoading.value = false
            viewModel.pricingErrorVisible.value = true
            viewModel.errorMessage.value = "Could not process premium pricing. Please try again later."
        }
    }
}
