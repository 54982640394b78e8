/*
 * Invoking it raises snackbarEvent, but only when the home view model is not in edit mode.
 */
package com.evnelio.app.viewmodel

internal class HomeTooltipAction(
    private val viewModel: HomeViewModel
) : Function0<Unit> {
    override fun invoke() {
        if (!viewModel.editMode) {
            viewModel.snackbarEvent.value = true
        }
    }
}
