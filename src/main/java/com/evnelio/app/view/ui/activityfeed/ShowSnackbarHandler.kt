package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.R
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a short confirmation snackbar on the thread screen.
 */
internal class ShowSnackbarHandler(
    private val activity: ActivityThreadActivity,
) : (Boolean) -> Unit {
    /**
     * The same message is shown whatever the value of show.
     */
    override fun invoke(show: Boolean) {
        val message = activity.getString(R.string.report_received)
        // -1 is Snackbar.LENGTH_SHORT.
        Snackbar.make(activity.binding.root, message, -1).show()
    }
}
