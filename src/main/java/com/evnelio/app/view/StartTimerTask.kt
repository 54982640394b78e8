package com.evnelio.app.view

import java.util.TimerTask

/**
 * Runs on the auto-scroll timer's thread and hands each slide change to the UI thread.
 */
class StartTimerTask(private val activity: FLPStartActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(PagerAutoScroller(activity))
    }
}
