package com.evnelio.app.viewmodel

import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.CustomerInfo
import com.evnelio.app.util.AppUtils
import kotlinx.coroutines.launch

/**
 * Starts the timer of a launcher shortcut once the premium status is known: the shortcut's tag,
 * goal and stopwatch setting are set up by ShortcutTagCoroutine, which limits them for free users.
 */
internal class SubscriptionInfoHandler(
    private val model: FLPMainViewModel,
    private val tag: String,
    private val goal: Int,
    private val stopwatch: Boolean
) : Function1<CustomerInfo, Unit> {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)
        // A newer shortcut replaces a setup still in progress.
        model.shortcutJob?.cancel()
        model.shortcutJob = model.viewModelScope.launch {
            ShortcutTagCoroutine(model, tag, isPremium, goal, stopwatch).run()
        }
    }
}
