/*
 * Shows the toolbar overlay while the flag is true and removes it from layout with GONE otherwise.
 */
package com.evnelio.app.view

import android.view.View

internal class CreateGroupOverlayHandler(private val activity: FLPCreateGroupActivity) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        activity.binding.toolbar.overlay.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
