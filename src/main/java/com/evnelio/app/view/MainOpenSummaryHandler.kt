/*
 * Opens the timer summary screen from the main activity on every call, whatever Boolean is passed.
 */
package com.evnelio.app.view

import android.content.Intent

class MainOpenSummaryHandler(private val activity: FLPMainActivity) : (Boolean) -> Unit
{
    override fun invoke(openTimerSummary : Boolean)
    {
        activity.startActivity(Intent(activity, FLPTimerSummaryActivity::class.java))
    }
}
