/*
 * Hides the main activity's action button on any purchases error.
 */
package com.evnelio.app.view

import androidx.core.view.isVisible
import com.revenuecat.purchases.PurchasesError

internal class PremiumBannerHandler2(private val activity: FLPMainActivity) : (PurchasesError) -> Unit {

    override fun invoke(error: PurchasesError) {
        activity.binding.actionButton.isVisible = false
    }
}
