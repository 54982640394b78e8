/*
 * Keeps the email login view model in step with the email field: each finished edit stores the
 * trimmed text, resets loading, recomputes the submit state and clears the field's error.
 */
package com.evnelio.app.view

import android.text.Editable
import android.text.TextWatcher

/**
 * Event listener to detect changes to the email or username fields.
 */
class EmailTextWatcher(private val activity: FLPEmailLoginActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // NOP
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // NOP
    }

    override fun afterTextChanged(s: Editable?) {
        activity.viewModel.emailInput.value = s.toString().trim()
        activity.viewModel.isLoading = false
        activity.viewModel.updateSubmitState()
        activity.binding.emailLayout.error = null
    }
}
