/*
 * Shows a short "No profile available" snackbar on the fragment's root view; the flag passed in
 * does not change the outcome.
 */
package com.evnelio.app.view

import com.google.android.material.snackbar.Snackbar

internal class ProfileUnavailableHandler(private val fragment: TimerGridFragment) : (Boolean) -> Unit {
    override fun invoke(available: Boolean) {
        Snackbar.make(
            fragment.binding!!.root,
            "No profile available",
            Snackbar.LENGTH_SHORT
        ).show()
    }
}
