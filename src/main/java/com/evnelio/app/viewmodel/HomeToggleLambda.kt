package com.evnelio.app.viewmodel

class HomeToggleLambda(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        // The flag flips first so applyEditMode sees the new state.
        viewModel.editMode = !viewModel.editMode
        viewModel.applyEditMode()
    }
}
