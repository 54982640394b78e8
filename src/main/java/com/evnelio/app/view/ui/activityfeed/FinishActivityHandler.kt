/*
 * Boolean callback that closes the thread activity on every invocation, ignoring the flag.
 */
package com.evnelio.app.view.ui.activityfeed

internal class FinishActivityHandler(private val activity: ActivityThreadActivity) : (Boolean) -> Unit {
    override fun invoke(s: Boolean) {
        activity.finish()
    }
}
