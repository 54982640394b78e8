/*
 * Delivers a successful stats response to the view, hiding loading before showing the stats.
 */
package com.evnelio.app.activities.revamp.sessionsummary

import com.evnelio.app.network.models.ProductivityStatResponse
import io.reactivex.functions.Consumer

class StatsConsumer(private val view: SessionSummaryView) : Consumer<ProductivityStatResponse> {

  override fun accept(t: ProductivityStatResponse) {
    with(view) {
      hideLoading()
      showStats(t)

    }
  }

}
