/*
 * Whenever invoked, shows a fixed "no such account" error on the login screen's email input
 * layout.
 */
package com.evnelio.app.view

internal class EmailNotFoundErrorHandler(private val activity: FLPEmailLoginActivity) : (Boolean) -> Unit {
    override fun invoke(exists: Boolean) {
        activity.binding.emailLayout.setError("No account with that email exists")
    }
}
