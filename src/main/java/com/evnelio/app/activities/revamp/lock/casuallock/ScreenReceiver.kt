package com.evnelio.app.activities.revamp.lock.casuallock

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Keeps whether the screen is on, from the system's screen-on and screen-off broadcasts. */
class ScreenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> isScreenOn = false
            Intent.ACTION_SCREEN_ON -> isScreenOn = true
        }
    }

    companion object {
        var isScreenOn = true
            private set
    }
}
