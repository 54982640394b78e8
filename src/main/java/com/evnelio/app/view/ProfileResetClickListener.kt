package com.evnelio.app.view

import android.view.View

class ProfileResetClickListener(private val activity: FLPProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = activity.viewModel
        // Drops the unsaved edit before observers re-render from the stored state.
        viewModel.pendingEdit = null
        // Re-emit the current value so observers refresh
        viewModel.editState.value = viewModel.editState.value
        activity.hideKeyboard()
    }
}
