/*
 * Shows a fixed block-success alert whenever a value arrives, true or false; nothing is shown if
 * the fragment has no context.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.util.AppUtils

internal class ShowBlockSuccessDialog(
    private val fragment: ActivityFeedFragment
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        fragment.context?.let {
            AppUtils.showAlertDialog(
                activity = it,
                title = "Block successful",
                message = "You can unblock them anytime from settings.",
                "OK"
            )
        }
    }
}
