/*
 * Reacts to fresh subscription info by recomputing premium status and syncing the shown shortcuts
 * against it in a view model coroutine.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.viewModelScope
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.launch

class PremiumCheckCallback(
    private val viewModel: HomeViewModel
) : (CustomerInfo) -> Unit {

    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)

        (viewModel.shortcuts.value as ArrayList<ListItem>?)?.let { shortcuts ->
            viewModel.viewModelScope.launch {
                SyncShortcutsCoroutine(viewModel, shortcuts, isPremium).run()
            }
        }
    }
}
