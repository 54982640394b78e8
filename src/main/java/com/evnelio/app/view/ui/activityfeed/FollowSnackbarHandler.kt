/*
 * Boolean callback that shows a short follow_successful snackbar on the thread screen's root view,
 * whatever flag it is given.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.R
import com.google.android.material.snackbar.Snackbar

internal class FollowSnackbarHandler(private val activity: ActivityThreadActivity) : (Boolean) -> Unit {
    override fun invoke(s: Boolean) {
        Snackbar
            .make(activity.binding.root, activity.getString(R.string.follow_successful), Snackbar.LENGTH_SHORT)
            .show()
    }
}
