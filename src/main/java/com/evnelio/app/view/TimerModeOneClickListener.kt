/*
 * Switches the timer pager directly to page 1, with smooth scrolling turned off.
 */
package com.evnelio.app.view

import android.view.View

class TimerModeOneClickListener(private val activity: FLPTimerActivity) : View.OnClickListener {
    override fun onClick(view: View?){
        activity.binding.pager.setCurrentItem(1, false)
    }
}
