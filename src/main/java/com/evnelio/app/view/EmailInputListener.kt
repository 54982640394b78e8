/*
 * A callback that passes the entered text, named email here, to the view model's submitPassword.
 */
package com.evnelio.app.view

internal class EmailInputListener(
    val activity: FLPEmailLoginActivity
) : (String) -> Unit {
    override fun invoke(email: String) {
        activity.viewModel.submitPassword(email)
    }
}
