/*
 * Plays a wellness hub track the user picks, once the user's purchase entitlements are known.
 * Invoking the object with an index creates a handler holding that index and passes it to the
 * shared Purchases instance as the success callback. When the callback runs, the handler reads
 * that entry from the stored response. It then either shows the premium prompt or starts playback
 * and fills the track panel. Every handler a request creates shares its activity and response.
 */
package com.evnelio.app.activities.revamp.lock.casuallock

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.evnelio.app.R
import com.evnelio.app.base.retrofit.models.WellnessHubResponse
import com.evnelio.app.util.gone
import com.mikhaellopez.circularimageview.CircularImageView
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.getPurchaserInfoWith
import com.squareup.picasso.Picasso

class PurchaserInfoRequest(
  private val activity: LockActivity,
  private val response: WellnessHubResponse
) : (Int) -> Unit {

  class PurchaserInfoHandler(
    private val request: PurchaserInfoRequest,
    private val index: Int
  ) : (PurchaserInfo) -> Unit {

    override fun invoke(purchaserInfo: PurchaserInfo) {

      val activity = request.activity
      val response = request.response
      // The index is first used here, inside the callback, so an index outside content fails only
      // when the callback runs.
      val responseContent = response.content[index]

      // Premium tracks need an active entitlement
      if (purchaserInfo.entitlements.active.isEmpty() && responseContent.requiresPremium) {
        // Only the combination of no active entitlement and premium-only content blocks playback.
        // For example, requiresPremium false plays even with no entitlements.
        LockActivity.showPremiumPrompt(activity)
      } else {
        // isGuided true gives shouldPlayAudioFx false; only non-guided content asks for audio
        // effects.
        LockActivity.playTrack(
          activity = activity,
          url = responseContent.contentUrl,
          shouldPlayAudioFx = responseContent.isGuided.not()
        )

        activity.updateCurrentTrack(responseContent.contentUrl)

        val headphonesIcon: AppCompatImageView = activity.findViewById(R.id.imvHeadphones)
        gone(headphonesIcon)

        Picasso.get()
          .load(responseContent.imageUrl)
          .into(activity.findViewById<CircularImageView>(R.id.imvTrackImage))

        activity.findViewById<AppCompatTextView>(R.id.txtTrackName).apply {
          text = responseContent.title.trim()
        }

        activity.findViewById<AppCompatTextView>(R.id.txtTrackAlbum).apply {
          text = responseContent.author
        }

        // Each successful pick replaces this label's listener, so a tap requests partner info for
        // the most recently played track.
        activity.findViewById<AppCompatTextView>(R.id.txtTrackAlbum)
          .setOnClickListener {
            LockActivity.presenterOf(activity).requestPartnerInfo(
              activity = activity,
              partnerId = responseContent.partnerID
            )
          }

        gone(activity.findViewById<AppCompatTextView>(R.id.txtSelectATrack))
      }
    }
  }

  fun requestPurchaserInfo(index: Int) {
    val handler = PurchaserInfoHandler(this, index)
    Purchases.sharedInstance.getPurchaserInfoWith(onSuccess = handler)
  }

  override fun invoke(index: Int) {
    requestPurchaserInfo(index)
  }
}
