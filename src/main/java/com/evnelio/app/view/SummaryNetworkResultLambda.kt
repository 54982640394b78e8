/*
 * Handles a submission result on the timer summary screen. It shows a progress container while
 * loading, refreshes user stats and closes the screen on success, and shows a short snackbar on
 * error.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.R
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.google.android.material.snackbar.Snackbar

internal class SummaryNetworkResultLambda(private val activity: FLPTimerSummaryActivity) : (NetworkResult<Void>) -> Unit {
  override fun invoke(result: NetworkResult<Void>) {
    val binding = activity.binding
    val progressLayout = binding.progressLayout
    // Every result resets this visibility, so any state other than Loading hides the container.
    activity.binding.includedLayout.container.visibility = if (result is NetworkResult.Loading) View.VISIBLE else View.GONE
    if (result is NetworkResult.Success) {
      UserInfo.updateStats()
      activity.finish()
    } else if (result is NetworkResult.Error) {
      val message = activity.getString(R.string.home_timer_details_submission_error)
      Snackbar.make(progressLayout, message, Snackbar.LENGTH_SHORT).show()
    }
  }
}
