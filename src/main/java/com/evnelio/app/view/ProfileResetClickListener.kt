/*
 * Clears the bio, makes name observers run again with the same value, and hides the keyboard.
 */
package com.evnelio.app.view

import android.view.View

class ProfileResetClickListener(private val activity: FLPProfileActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = activity.viewModel
        viewModel.bio = null
        // Re-emit the current value so observers refresh
        viewModel.nameValue.value = viewModel.nameValue.value
        activity.hideKeyboard()
    }
}
