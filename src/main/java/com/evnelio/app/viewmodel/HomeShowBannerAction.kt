/*
 * Callback that raises the open-purchase event when invoked.
 */
package com.evnelio.app.viewmodel

class HomeShowBannerAction(private val viewModel: HomeViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.openPurchaseEvent.value = true
    }
}
