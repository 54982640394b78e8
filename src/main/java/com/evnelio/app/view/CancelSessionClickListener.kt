/*
 * Logs a "cancel session" analytics event describing the current timer's settings, read from the
 * shared CurrentTimer state, then ends the timer on the owning FLPTimerActivity.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.util.Analytics

class CancelSessionClickListener(private val activity: FLPTimerActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        val isCustomTimer = CurrentTimer.customTimer
        val isLibrary = CurrentTimer.isLibrary
        val timerType = CurrentTimer.getTimerType()
        val fromShortcut = CurrentTimer.fromShortcut
        // A session counts as live in a group only when a group code is present and the live flag
        // is set; a code alone gives false.
        val isGroupLive = CurrentTimer.groupCode != null && CurrentTimer.isLive
        val isFocusLock = CurrentTimer.focusLock

        Analytics.track("cancel session", hashMapOf(
            "is custom" to isCustomTimer,
            "is library" to isLibrary,
            "timer type" to timerType,
            "shortcut" to fromShortcut,
            "is group live" to isGroupLive,
            "focus lock" to isFocusLock
        ))
        activity.endTimer(false)
    }
}
