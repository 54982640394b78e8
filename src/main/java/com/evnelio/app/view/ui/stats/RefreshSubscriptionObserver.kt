/*
 * Ignores the observed value, so every emission, whether true or false, fetches customer info and
 * hands it to AddMissedTimeAction.
 */
package com.evnelio.app.view.ui.stats

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

// Checks the subscription before opening the add-missed-time screen
internal class RefreshSubscriptionObserver(private val fragment: StatsFragment) :
    (Boolean) -> Unit {
    override fun invoke(state: Boolean) {
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = AddMissedTimeAction(fragment))
    }
}
