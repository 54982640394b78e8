/*
 * Plays the chime when the fragment's activity is an FLPTimerActivity; the boolean is ignored.
 */
package com.evnelio.app.view

internal class TimerActivityRefresher(private val fragment: TimerFragment) : (Boolean) -> Unit {
    override fun invoke(timerFinished: Boolean) {
        (fragment.activity as? FLPTimerActivity)?.playChime()
    }
}
