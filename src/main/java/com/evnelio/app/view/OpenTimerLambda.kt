/*
 * Starts the timer activity from the main activity and ignores the Boolean it receives.
 */
package com.evnelio.app.view

import android.content.Intent

private class OpenTimerLambda(private val activity: FLPMainActivity) : (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    activity.startActivity(Intent(activity, FLPTimerActivity::class.java))
  }
}
