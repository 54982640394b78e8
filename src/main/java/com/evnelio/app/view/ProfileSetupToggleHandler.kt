/*
 * Passes the toggle value to the activity's updateNavButton, unchanged.
 */
package com.evnelio.app.view

internal class ProfileSetupToggleHandler(private val activity: FLPProfileSetupActivity) : (Boolean) -> Unit {
    override fun invoke(toggle: Boolean) {
        activity.updateNavButton(toggle)
    }
}
