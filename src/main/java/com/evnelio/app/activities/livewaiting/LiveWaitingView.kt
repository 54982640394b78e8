/*
 * Callbacks the waiting screen provides for loading state, errors and session-detail updates.
 */
package com.evnelio.app.activities.livewaiting

import com.evnelio.app.network.models.LiveSessionDetailsResponse

interface LiveWaitingView {
    fun showLoading()
    fun hideLoading()
    fun showError(message: String)
    fun showSession(liveSessionResponse: LiveSessionDetailsResponse)
}
