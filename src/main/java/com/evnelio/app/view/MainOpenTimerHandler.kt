/*
 * Launches the timer screen from the main activity on every call, whatever Boolean is passed.
 */
package com.evnelio.app.view

import android.content.Intent

class MainOpenTimerHandler(private val activity: FLPMainActivity) : (Boolean) -> Unit
{
    override fun invoke(openTimer : Boolean)
    {
        // Go to timer
        val timerIntent = Intent(activity, FLPTimerActivity::class.java)
        activity.startActivity(timerIntent)
    }
}
