/*
 * Moves the timer pager without animation to page 2 when the current timer has a live room, and
 * otherwise to page 1.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.model.storage.CurrentTimer

class TimerLiveRoomClickListener(private val activity: FLPTimerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.binding.pager.setCurrentItem(if (CurrentTimer.hasLiveRoom) 2 else 1, false)
    }
}
