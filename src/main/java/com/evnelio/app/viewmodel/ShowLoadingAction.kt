/*
 * Callback that sets the home view model's toastEvent to true when invoked.
 */
package com.evnelio.app.viewmodel

internal class ShowLoadingAction(private val viewModel: HomeViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.toastEvent.value = true
    }
}
