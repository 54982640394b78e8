/*
 * Switches the timer pager directly to page 0, with smooth scrolling turned off.
 */
package com.evnelio.app.view

import android.view.View

class TimerModeZeroClickListener(private val activity: FLPTimerActivity) : View.OnClickListener {
    override fun onClick(view: View?){
        activity.binding.pager.setCurrentItem(0, false)
    }
}
