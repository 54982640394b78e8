/*
 * Callback that passes the entered code to the login view model's submit.
 */
package com.evnelio.app.view

class EmailLoginSubmitAction(
    private val activity: FLPEmailLoginActivity,
) : ((String) -> Unit) {

    override fun invoke(code: String) {
        activity.viewModel.submit(code)
    }
}
