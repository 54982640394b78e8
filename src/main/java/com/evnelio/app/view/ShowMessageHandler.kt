/*
 * Shows a short snackbar on the email login screen's root layout, with the same string every time
 * whatever the flag.
 */
package com.evnelio.app.view

import com.google.android.material.snackbar.Snackbar

internal class ShowMessageHandler(private val activity: FLPEmailLoginActivity) : (Boolean) -> Unit {
    override fun invoke(isPremiumMessage: Boolean) {
        Snackbar.make(activity.binding.rootLayout, activity.getString(2131951742), Snackbar.LENGTH_SHORT).show()
    }
}
