/*
 * Ignores its Boolean and sets loggedOut in the launch view model to whether the repository has no
 * stored credentials.
 */
package com.evnelio.app.view

internal class LaunchLoginStateHandler(val activity: LaunchActivity)
    : (Boolean) -> Unit {
    override fun invoke(combined: Boolean) {
        with (activity.viewModel) {
            loggedOut.value = repository.fetchCredentials() == null
        }
    }
}
