/*
 * Callbacks a lock screen exposes so loaded network data can drive it: progress display, live tags
 * and sessions, partner info, wellness hubs and messages.
 */
package com.evnelio.app.activities.revamp.lock.casuallock

import com.evnelio.app.base.retrofit.models.PartnerInfo
import com.evnelio.app.base.retrofit.models.WellnessHubResponse
import com.evnelio.app.network.models.LiveSessionDetailsResponse
import com.evnelio.app.network.models.LiveSessionResponse
import com.evnelio.app.network.models.LiveTagResponse

interface LockActivityView {
  fun showProgress(isSessionStart: Boolean)
  /**
   * Callers that pass no flag get the session-start variant.
   */
  fun hideProgress(isSessionStart: Boolean = true)
  fun onLiveTagLoaded(liveTagResponse: LiveTagResponse)
  fun onLiveSessionLoaded(liveSessionResponse: LiveSessionResponse)
  fun showMessage(message: String)
  fun showPartnerInfo(partnerInfo: PartnerInfo)
  fun showWellnessHubs(hubs: ArrayList<WellnessHubResponse>, hubTitle: String)
  /**
   * Takes null, so an implementation must handle a missing response.
   */
  fun onLiveSessionDetailsLoaded(response: LiveSessionDetailsResponse?)
}
