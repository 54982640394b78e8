/*
 * Closes the timer setup screen when the bound view is tapped.
 */
package com.evnelio.app.view

import android.view.View

class TimerSetupFinishListener(private val activity: FLPTimerSetupActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
