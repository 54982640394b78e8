/*
 * Callbacks the summary screen exposes so the view model and its consumers can drive loading,
 * errors and stats.
 */
package com.evnelio.app.activities.revamp.sessionsummary

import com.evnelio.app.network.models.ProductivityStatResponse

interface SessionSummaryView {

  fun showLoading()

  fun hideLoading()

  fun showError(msg: String)

  fun showStats(stats: ProductivityStatResponse)

}
