/*
 * Ignores its Boolean and shows a short profile loading error Snackbar on the blocked users screen
 * root.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import com.google.android.material.snackbar.Snackbar

internal class SnackbarShower(private val activity: FLPBlockedUsersActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        Snackbar.make(activity.binding.root, activity.getString(R.string.something_went_wrong_loading_your_profile), Snackbar.LENGTH_SHORT).show()
    }
}
