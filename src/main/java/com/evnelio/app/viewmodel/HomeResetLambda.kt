/*
 * Fires resetEvent, then forces edit mode off and reapplies it, so the home screen leaves editing.
 */
package com.evnelio.app.viewmodel

class HomeResetLambda(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.resetEvent.value = true
        viewModel.editMode = false
        viewModel.applyEditMode()
    }
}
