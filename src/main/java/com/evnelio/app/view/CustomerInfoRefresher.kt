/*
 * Ignores its Boolean argument. Each call fetches customer info from the shared RevenueCat
 * Purchases instance and hands a successful result to a PremiumBannerHandler for the main
 * activity.
 */
package com.evnelio.app.view

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

internal class CustomerInfoRefresher(private val activity: FLPMainActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = PremiumBannerHandler(activity))
    }
}
