package com.evnelio.app.view

import android.view.View

class EmailLoginPasswordToggleListener(val activity: FLPEmailLoginActivity)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.apply {
            // passwordVisible must already hold a Boolean. Toggling also resets the submit attempt
            // and clears the email error.
            passwordVisible.value = !(passwordVisible.value as Boolean)
            attemptedSubmit = false
            updateSubmitState()
            activity.binding.emailLayout.error = null
        }
    }
}
