/*
 * Enters lock mode only while the timer has time left. It first starts `FullLockService`, as a
 * foreground service on Android O and later or a plain service before that. It then opens
 * `FLPTimerActivity` with the lock-mode extra set.
 */
package com.evnelio.app.util

import android.content.Context
import android.content.Intent
import android.os.Build
import com.evnelio.app.model.FullLockService
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.view.FLPTimerActivity

object FullLockLauncher {
    fun startLockMode(context: Context) {
        // Does nothing, neither the service nor the activity, when the remaining time is zero or
        // negative.
        if (CurrentTimer.timeRemaining <= 0) return

        val serviceIntent = Intent(context, FullLockService::class.java)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent)
        } else {
            context.startService(serviceIntent)
        }

        val activityIntent = Intent(context, FLPTimerActivity::class.java).apply {
            putExtra("intent_key_fl_mode", true)
            // `FLAG_ACTIVITY_NEW_TASK` lets this start from a non-Activity context; this
            // assignment replaces any flags already on the intent.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(activityIntent)
    }
}
