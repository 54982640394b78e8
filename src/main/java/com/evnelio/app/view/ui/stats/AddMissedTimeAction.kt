/*
 * Takes the customer info fetched for an add-missed-time request. Subscribers get the add-time
 * screen for the currently selected date, and everyone else gets the premium check.
 */
package com.evnelio.app.view.ui.stats

import android.content.Intent
import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.FLPAddTimeActivity
import com.revenuecat.purchases.CustomerInfo

// Opens the add-missed-time screen for subscribers, otherwise hands over to the premium check
internal class AddMissedTimeAction(private val fragment: StatsFragment) :
    (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)
        // If the fragment has no context, nothing opens and no prompt appears.
        val context = fragment.context ?: return

        if (isPremium) {
            val intent = Intent(context, FLPAddTimeActivity::class.java)
            // The date is passed as an epoch-day long, so 1970-01-02 becomes 1.
            intent.putExtra("intent_key_date", fragment.viewModel.selectedDate.toEpochDay())
            fragment.startActivity(intent)
        } else {
            AppUtils.checkPremiumStatus(context, "add missed time", false)
        }
    }
}
