/*
 * On click, fetches customer info from the shared Purchases instance and passes it on success to a
 * PomodoroRestartListener built around the timer fragment.
 */
package com.evnelio.app.view

import android.view.View
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

class SubscriptionClickListener(private val restartListener: TimerFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = PomodoroRestartListener(
                restartListener
            )
        )
    }
}
