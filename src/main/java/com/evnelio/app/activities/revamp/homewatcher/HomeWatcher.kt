/*
 * Turns the system's close-dialogs broadcast into listener calls. setOnHomePressedListener must
 * run before startWatch, because it is what creates the receiver; without one, startWatch
 * registers nothing. stopWatch must follow a matching startWatch, since unregistering a receiver
 * that is not registered throws.
 */
package com.evnelio.app.activities.revamp.homewatcher

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/**
 * Watches for the home and recent-apps keys: the system closes its dialogs with the reason
 * "homekey" or "recentapps" when either is pressed.
 */
class HomeWatcher(private val context: Context) {

    private var listener: OnHomePressedListener? = null
    private var receiver: BroadcastReceiver? = null

    fun setOnHomePressedListener(listener: OnHomePressedListener) {
        this.listener = listener
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Any other reason, or no reason at all, is ignored.
                when (intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY)) {
                    SYSTEM_DIALOG_REASON_HOME_KEY -> this@HomeWatcher.listener?.onHomePressed()
                    SYSTEM_DIALOG_REASON_RECENT_APPS -> this@HomeWatcher.listener?.onRecentAppsPressed()
                }
            }
        }
    }

    fun startWatch() {
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        receiver?.let {
            // From Android 13 (Tiramisu), registering needs an explicit exported flag. Earlier
            // versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(it, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.registerReceiver(it, filter)
            }
        }
    }

    fun stopWatch() {
        receiver?.let { context.unregisterReceiver(it) }
    }

    companion object {
        const val SYSTEM_DIALOG_REASON_KEY = "reason"
        const val SYSTEM_DIALOG_REASON_HOME_KEY = "homekey"
        const val SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps"
    }
}
