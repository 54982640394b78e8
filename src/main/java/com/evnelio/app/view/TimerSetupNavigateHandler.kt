/*
 * When told to proceed, starts the timer screen and finishes setup so it is not left on the back
 * stack; false does nothing.
 */
package com.evnelio.app.view

import android.content.Intent

internal class TimerSetupNavigateHandler(private val activity: FLPTimerSetupActivity) : (Boolean) -> Unit {
    override fun invoke(proceed: Boolean) {
        if (proceed) {
            activity.startActivity(Intent(activity, FLPTimerActivity::class.java))
            activity.finish()
        }
    }
}
