package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.util.Analytics

/**
 * Logs a tap on the live count and forwards it to the timer screen's back button.
 */
internal class LiveCountClickListener(private val liveCountFragment: TimerFragment) : View.OnClickListener {
    /** Tracks the tap with the timer's paused state, then clicks the timer activity's back button. */
    override fun onClick(view: View) {
        val paused = CurrentTimer.isPaused
        val properties = hashMapOf<String, Any>()
        properties["timer paused"] = paused
        Analytics.track("tap live count", properties)
        // activity is null when the fragment is detached, and may be another host. In either case
        // only the analytics event is sent.
        if (liveCountFragment.activity is FLPTimerActivity) {
            val timerActivity = liveCountFragment.activity as FLPTimerActivity
            // callOnClick reuses the back button's own handler rather than repeating its
            // navigation.
            timerActivity.binding.backButton.callOnClick()
        }
    }
}
