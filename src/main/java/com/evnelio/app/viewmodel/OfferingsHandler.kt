package com.evnelio.app.viewmodel

import com.revenuecat.purchases.Offerings

/**
 * Handles RevenueCat offerings. It uses the current offering's packages, or the first offering's
 * packages when none is current.
 */
internal class OfferingsHandler(
    private val viewModel: FLPPremiumViewModel
) : (Offerings) -> Unit {
    override fun invoke(offerings: Offerings) {
        try {
            val current = offerings.current
            if (current != null) {
                // The list is cleared before adding, so a repeated callback replaces the packages
                // instead of duplicating them.
                viewModel.packages.clear()
                viewModel.packages.addAll(current.availablePackages)
                android.util.Log.d("PremiumDebug", "Offering: ${current.identifier}, Packages: ${viewModel.packages.size}")
                FLPPremiumViewModel.populateOffers(viewModel)
                viewModel.isProcessing.value = true
                viewModel.offer2Eligible.value = false
            } else {
                // No current offering: fall back to the first available one
                val fallbackOffering = offerings.all.values.firstOrNull()
                if (fallbackOffering != null) {
                    android.util.Log.d("PremiumDebug", "Using fallback offering: ${fallbackOffering.identifier}")
                    viewModel.packages.clear()
                    viewModel.packages.addAll(fallbackOffering.availablePackages)
                    FLPPremiumViewModel.populateOffers(viewModel)
                    viewModel.isProcessing.value = true
                    viewModel.offer2Eligible.value = false
                } else {
                    android.util.Log.e("PremiumDebug", "No offerings available")
                    viewModel.offer2Eligible.value = true
                    viewModel.offer2Enabled.value = false
                }
            }
            // Runs after every branch, including when no offering exists at all.
            viewModel.mutablePurchaseEnabled.value = false
        } catch (e: Exception) {
            android.util.Log.e("PremiumDebug", "Exception processing offerings: ${e.message}")
            viewModel.mutablePurchaseEnabled.value = false
            viewModel.offer2Eligible.value = true
            viewModel.errorMessage.value = "Could not process premium pricing. Please try again later."
        }
    }
}
