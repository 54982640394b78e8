/*
 * Given customer info, ends the current timer and then either restarts the pomodoro for premium
 * users or runs the premium check for everyone else.
 */
package com.evnelio.app.view

import android.content.Context
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

internal class PomodoroRestartListener(
    val owner: TimerFragment
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)
        CurrentTimer.finishTimer()
        // This and finishTimer run before the premium branch, so they apply to free users too.
        CurrentTimer.lastSeen = 1L

        with (owner) {
            // For free users nothing happens if the fragment has no context.
            if (isPremium)
                viewModel.restartPomodoro()
            else
                context?.let { ctx: Context -> AppUtils.checkPremiumStatus(ctx, "pomodoro restart", false) }
        }
    }
}
