/*
 * Shows a short feed-removed snackbar anchored above the bottom navigation, ignoring the value.
 * The fragment must sit in FLPMainActivity, otherwise the cast throws.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.R
import com.evnelio.app.view.FLPMainActivity
import com.google.android.material.snackbar.Snackbar

internal class ShowFeedSnackbar(
    private val fragment: ActivityFeedFragment
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        val bind = (fragment.activity as FLPMainActivity).binding
        val msg = fragment.getString(R.string.feed_removed_message)
        Snackbar.make(bind.root, msg, Snackbar.LENGTH_SHORT).apply {
            setAnchorView((fragment.activity as FLPMainActivity).binding.bottomNavigation)
            show()
        }
    }
}
