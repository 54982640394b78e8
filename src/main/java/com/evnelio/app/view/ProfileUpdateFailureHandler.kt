/*
 * Shows a short "Failed to update profile" snackbar on the activity's root view on any invoke; the
 * flag is unused.
 */
package com.evnelio.app.view

import com.google.android.material.snackbar.Snackbar

internal class ProfileUpdateFailureHandler(private val activity: FLPProfileSetupActivity) : (Boolean) -> Unit {
    override fun invoke(void: Boolean) {
        Snackbar.make(activity.binding.root, "Failed to update profile", Snackbar.LENGTH_SHORT).show()
    }
}
