package com.evnelio.app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class HomeToggleLambda(
    private val viewModel: HomeViewModel
) : () -> Unit {
    override fun invoke() {
        // The flag flips first so applyEditMode sees the new state.
        viewModel.editMode = !viewModel.editMode
        viewModel.applyEditMode()
        // Leaving edit mode ("DONE") sends the new shortcut order to the server.
        if (!viewModel.editMode) {
            viewModel.viewModelScope.launch { viewModel.uploadPositionChanges() }
        }
    }
}
