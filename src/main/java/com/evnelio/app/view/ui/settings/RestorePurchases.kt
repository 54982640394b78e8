/*
 * Asks RevenueCat's shared Purchases instance to restore purchases. The result goes to a
 * RestorePurchasesCallback, which reports back to this fragment.
 */
package com.evnelio.app.view.ui.settings

import com.revenuecat.purchases.Purchases

internal class RestorePurchases(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        Purchases
            .sharedInstance
            .restorePurchases(RestorePurchasesCallback(fragment))
    }
}
