/*
 * Shows the activity badge for counts above zero, hiding it for zero or negative counts.
 */
package com.evnelio.app.view.ui.activityfeed

import androidx.core.view.isVisible

internal class ActivityBadgeVisibility(
    private val fragment: ActivityFeedFragment
) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        fragment.binding!!.activityBadgeView.isVisible = value > 0
    }
}
