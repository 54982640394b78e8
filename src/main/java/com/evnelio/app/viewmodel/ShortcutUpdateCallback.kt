package com.evnelio.app.viewmodel

import com.revenuecat.purchases.CustomerInfo

/**
 * Runs once customer info has been reloaded for outdated shortcuts: the home rows are built again
 * from the stored shortcuts.
 */
internal class ShortcutUpdateCallback(private val viewModel: HomeViewModel) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        viewModel.loadItems()
    }
}
