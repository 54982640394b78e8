/*
 * Ends a failed stats load on the view by hiding loading and showing the error's localized
 * message, or its toString when there is none.
 */
package com.evnelio.app.activities.revamp.sessionsummary

import io.reactivex.functions.Consumer

class ErrorConsumer(private val view: SessionSummaryView) : Consumer<Throwable> {

  override fun accept(t: Throwable) {
    with(view) {
      hideLoading()
      showError(t.localizedMessage ?: t.toString())

    }
  }

}
