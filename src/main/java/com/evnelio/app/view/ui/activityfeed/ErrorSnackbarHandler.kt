/*
 * Boolean callback that shows a short try_again snackbar on the thread screen's root view,
 * whatever flag it receives.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.R
import com.google.android.material.snackbar.Snackbar

internal class ErrorSnackbarHandler(private val activity: ActivityThreadActivity) : (Boolean) -> Unit {
    override fun invoke(s: Boolean) {
        Snackbar
            .make(activity.binding.root, activity.getString(R.string.try_again), Snackbar.LENGTH_SHORT)
            .show()
    }
}
