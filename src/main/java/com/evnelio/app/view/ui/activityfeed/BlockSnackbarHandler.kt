/*
 * Boolean callback that shows a short snackbar with the block_successful string on the thread
 * screen's root view; the flag it receives is never read.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.R
import com.google.android.material.snackbar.Snackbar

internal class BlockSnackbarHandler(private val activity: ActivityThreadActivity) : (Boolean) -> Unit {
    override fun invoke(s: Boolean) {
        Snackbar
            .make(activity.binding.root, activity.getString(R.string.block_successful), Snackbar.LENGTH_SHORT)
            .show()
    }
}
