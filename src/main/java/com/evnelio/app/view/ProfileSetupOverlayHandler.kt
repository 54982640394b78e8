/*
 * Shows the steps overlay when the Boolean is true, and sets it to GONE, taking no layout space,
 * when false.
 */
package com.evnelio.app.view

import android.view.View

internal class ProfileSetupOverlayHandler(val activity: FLPProfileSetupActivity): (Boolean) -> Unit {
    override fun invoke(combined: Boolean) {
        activity.binding.stepsInclude.overlay.visibility = if (combined) View.VISIBLE else View.GONE
    }
}
