/*
 * Finishes the profile setup activity on any value; the flag is ignored.
 */
package com.evnelio.app.view

internal class ProfileSetupFinishHandler(private val activity: FLPProfileSetupActivity) : (Boolean) -> Unit {
    override fun invoke(void: Boolean) {
        activity.finish()
    }
}
