/*
 * Shows the login toolbar's overlay, which LoginFailureRunnable hides again.
 */
package com.evnelio.app.view

import android.view.View

internal class SignInUiRunnable(private val activity: FLPLoginActivity) : Runnable {
    override fun run() {
        activity.binding.toolbar.overlay.visibility = View.VISIBLE
    }
}
