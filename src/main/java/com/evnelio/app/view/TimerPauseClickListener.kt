/*
 * Handles the break button. It logs the selection, then either resumes a paused timer or starts a
 * break. When a pauses record exists, it fetches customer info before starting the break.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.util.Analytics
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

class TimerPauseClickListener(private val fragment: TimerFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        Analytics.track("select break", null)
        if (!CurrentTimer.isPaused) {
            // A non-null pauses value routes through PremiumBreaksHandler once customer info
            // loads; otherwise the break dialog opens directly.
            if (CurrentTimer.pauses != null) {
                Purchases.sharedInstance.getCustomerInfoWith(
                    onSuccess = PremiumBreaksHandler(fragment)
                )
            } else {
                fragment.showBreakStartDialog()
            }
        } else {
            // While the timer is paused, the click calls togglePause instead of starting a break.
            fragment.viewModel.togglePause()
        }
    }
}
