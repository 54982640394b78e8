/*
 * Forwards a true flag to the main view model's onFlagTriggered; a false flag is ignored.
 */
package com.evnelio.app.view

internal class MainFlagHandler(private val activity: FLPMainActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            activity.viewModel.onFlagTriggered()
        }
    }
}
