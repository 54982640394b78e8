/*
 * Shows a short data-load error snackbar anchored above the bottom navigation whenever a value
 * arrives. The fragment must be hosted by FLPMainActivity or the cast throws.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.R
import com.evnelio.app.view.FLPMainActivity
import com.google.android.material.snackbar.Snackbar

internal class ShowFeedMessageSnackbar(
    private val fragment: ActivityFeedFragment
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        val bind = (fragment.activity as FLPMainActivity).binding
        Snackbar.make(bind.root, fragment.getString(R.string.data_load_error_message), Snackbar.LENGTH_SHORT).apply {
            setAnchorView((fragment.activity as FLPMainActivity).binding.bottomNavigation)
            show()
        }
    }
}
