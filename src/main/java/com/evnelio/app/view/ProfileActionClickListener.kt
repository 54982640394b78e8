/*
 * On click, runs the view model's profile action and then hides the keyboard.
 */
package com.evnelio.app.view

import android.view.View

class ProfileActionClickListener(private val activity: FLPProfileActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.viewModel.onProfileAction()
        activity.hideKeyboard()
    }
}
