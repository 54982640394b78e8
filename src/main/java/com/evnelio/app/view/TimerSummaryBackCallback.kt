/*
 * Intercepts back on the timer summary screen. When the view model allows it, the press passes
 * through. Otherwise it updates stats and chooses the next screen from customer info and today's
 * date.
 */
package com.evnelio.app.view

import androidx.activity.OnBackPressedCallback
import com.evnelio.app.model.storage.UserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class TimerSummaryBackCallback(private val activity: FLPTimerSummaryActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.viewModel.canGoBack) {
            // Disabling this callback first stops the dispatcher from calling it again, so the
            // forwarded press reaches the next handler.
            this.isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
        } else {
            UserInfo.updateStats()
            // The yyyy-MM-dd string is compared against the stored last auto-premium date.
            val today = DateTimeFormatter.ofPattern("yyyy-MM-dd").format(
                LocalDate.now()
            )
            Purchases.sharedInstance.getCustomerInfoWith(onSuccess = TimerSummaryPremiumCheckHandler(today,
                activity
            ))
        }
    }
}
