/*
 * Opens the timer screen from the group screen; the flag passed in does not change what happens.
 */
package com.evnelio.app.view

import android.content.Intent

internal class OpenTimerHandler(private val activity: FLPGroupActivity) : (Boolean) -> Unit {
    override fun invoke(isBlocked: Boolean) {
        activity.startActivity(Intent(activity, FLPTimerActivity::class.java))
    }
}
