/*
 * Shows a short snackbar on the login root layout; the Int is resolved through getString, so it
 * must be a valid string resource ID.
 */
package com.evnelio.app.view

import com.google.android.material.snackbar.Snackbar

internal class LoginSnackbarHandler(val activity: FLPLoginActivity)
    : (Int) -> Unit {
    override fun invoke(combined: Int) {
        Snackbar.make(
            activity.binding.rootLayout,
            activity.getString(combined),
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
