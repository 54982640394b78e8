/*
 * Restarts the stored timer, flags the restart on the view model, opens a fresh timer screen, then
 * finishes the summary screen.
 */
package com.evnelio.app.view

import android.content.Intent
import android.view.View
import com.evnelio.app.model.storage.CurrentTimer

class RestartTimerClickListener(private val activity: FLPTimerSummaryActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    CurrentTimer.restartTimer()
    activity.viewModel.restartRequested = true
    activity.startActivity(Intent(activity, FLPTimerActivity::class.java))
    activity.finish()
  }
}
