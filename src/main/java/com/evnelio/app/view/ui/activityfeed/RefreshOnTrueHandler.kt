/*
 * Applies pending activity updates only when a true value arrives; false is ignored.
 */
package com.evnelio.app.view.ui.activityfeed

internal class RefreshOnTrueHandler(
    private val fragment: ActivityFeedFragment
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        if (value)
            fragment.viewModel.applyActivityUpdates()
    }
}
