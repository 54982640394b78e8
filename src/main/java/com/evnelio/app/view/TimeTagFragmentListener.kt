/*
 * A purchase callback for time-and-tag fragments that hides the binder's upgrade panel for premium
 * customers and shows it for everyone else.
 */
package com.evnelio.app.view

import android.view.View
import com.revenuecat.purchases.CustomerInfo
import com.evnelio.app.util.AppUtils

internal class TimeTagFragmentListener(
    val fragment: FLPTimeTagBaseFragment<*, *>
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)
        // The safe calls skip the update when the fragment has no binder yet or the binder has no
        // panel.
        fragment.presenter?.upgradePanel?.visibility = if (isPremium) View.GONE else View.VISIBLE
    }
}
