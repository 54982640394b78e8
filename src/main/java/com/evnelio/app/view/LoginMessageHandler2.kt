/*
 * Shows a short snackbar with the premium_required_1 message on the email login screen; the
 * Boolean it receives does not change what is shown.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import com.google.android.material.snackbar.Snackbar

internal class LoginMessageHandler2(private val activity: FLPEmailLoginActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        Snackbar.make(activity.binding.rootLayout, activity.getString(R.string.premium_required_1), Snackbar.LENGTH_SHORT).show()
    }
}
