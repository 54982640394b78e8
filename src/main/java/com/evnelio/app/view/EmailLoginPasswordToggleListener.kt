package com.evnelio.app.view

import android.view.View

class EmailLoginPasswordToggleListener(val activity: FLPEmailLoginActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.apply {
            // Switches between login and sign-up; isLogin must already hold a Boolean. Toggling
            // also resets the submit attempt and clears the email error.
            isLogin.value = !(isLogin.value as Boolean)
            attemptedSubmit = false
            updateSubmitState()
            activity.binding.emailLayout.error = null
        }
    }
}
