/*
 * Callback that sets the home view model's paywall event to true.
 */
package com.evnelio.app.viewmodel

class SetTrueFunction(
    val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.showPaywallEvent.value = true
    }
}
