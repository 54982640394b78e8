/*
 * Goes back through the back dispatcher, so any registered back callbacks run before the default
 * behaviour.
 */
package com.evnelio.app.view

import android.view.View

class TimerSummaryBackClickListener(
    private val activity: FLPTimerSummaryActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
