/*
 * On a day streak tap, logs an analytics event and raises the open-purchase event flag.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.Analytics

class DayStreakTapAction(private val viewModel: HomeViewModel) : (() -> Unit) {
    override fun invoke() {
                Analytics.track("tap day streak", null)
                viewModel.openPurchaseEvent.value = true
            
    }
}
