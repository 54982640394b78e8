package com.evnelio.app.view

import com.evnelio.app.R
import com.google.android.material.snackbar.Snackbar

private class LoginMessageHandler2(private val activity: FLPEmailLoginActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Shows the premium-required message on the login screen on each emission.
        Snackbar.i(null, activity.binding.rootLayout, activity.getString(R.string.premium_required_1), Snackbar.LENGTH_SHORT).j()
    }
}
