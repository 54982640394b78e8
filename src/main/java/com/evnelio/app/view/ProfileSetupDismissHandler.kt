/*
 * Closes the profile setup activity whenever it is invoked, whatever the flag.
 */
package com.evnelio.app.view

internal class ProfileSetupDismissHandler(private val activity: FLPProfileSetupActivity) : (Boolean) -> Unit {
    override fun invoke(void: Boolean) {
        activity.finish()
    }
}
