/*
 * Callback that asks the email login view model to retry.
 */
package com.evnelio.app.view

class EmailLoginRetryAction(
    private val activity : FLPEmailLoginActivity,
) : (() -> Unit) {

    override fun invoke() {
        activity.viewModel.retry()
    }
}
