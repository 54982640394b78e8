/*
 * Hides the login toolbar's overlay, which SignInUiRunnable shows.
 */
package com.evnelio.app.view

import android.view.View

internal class LoginFailureRunnable(private val activity: FLPLoginActivity) : Runnable {
    override fun run() {
        activity.binding.toolbar.overlay.visibility = View.GONE
    }
}
