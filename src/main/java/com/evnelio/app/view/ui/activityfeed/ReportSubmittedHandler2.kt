/*
 * Boolean callback that shows a success-styled snackbar saying a report was submitted, ignoring
 * the flag it receives.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.R
import com.evnelio.app.util.AppUtils

internal class ReportSubmittedHandler2(private val activity: ActivityThreadActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        AppUtils.showSnackbar(activity ,activity.binding.root, "Report Submitted Successfully", R.style.success_snackbar)
    }
}
