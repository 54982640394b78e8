/*
 * Shows a fixed report-submitted snackbar on the feed fragment's root view, using the snackbar
 * font string resource; it shows nothing without a context, and the binding must be non-null.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.R
import com.evnelio.app.util.AppUtils

class ReportSubmittedHandler(
    private val fragment: ActivityFeedFragment
): (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        fragment.context?.let { context ->
            AppUtils.showSnackbar(
                context,
                fragment.binding!!.root,
                "Report Submitted Successfully",
                R.string.activity_snackbar_font
            )
        }
    }
}
