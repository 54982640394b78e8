/*
 * Shows the login toolbar overlay when given true and sets it to GONE otherwise, so it takes no
 * layout space.
 */
package com.evnelio.app.view

import android.view.View

internal class LoginOverlayCallback(private val activity: FLPLoginActivity) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        activity.binding.toolbar.overlay.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
