/*
 * Turns a live session item into a customer info request, passing its tag, start time, duration
 * and a premium flag to EntitlementCheckCallback on success.
 */
package com.evnelio.app.viewmodel

import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

/**
 * Fetches the customer info and hands the item's values to [EntitlementCheckCallback].
 */
internal class HomeCustomerInfoLambda(private val homeViewModel: HomeViewModel) : (LiveSessionItem) -> Unit {
    override fun invoke(item: LiveSessionItem): Unit {
        val profileItem: LiveSessionItem = item
        // A start time of zero or less, e.g. 0, counts as a premium timer.
        val isPremiumTimer: Boolean = profileItem.startTime <= 0
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = EntitlementCheckCallback(homeViewModel, profileItem.tag, profileItem.startTime, isPremiumTimer, true, profileItem.durationMinutes))
    }
}
