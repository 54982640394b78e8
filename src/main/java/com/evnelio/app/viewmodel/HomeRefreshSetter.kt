/*
 * Raises the home toast event, but only while edit mode is off.
 */
package com.evnelio.app.viewmodel

class HomeRefreshSetter(
    private val viewModel: HomeViewModel
): Function0<Unit>{
    override fun invoke() {
        if(!viewModel.editMode)
            viewModel.toastEvent.value = true

    }
}
