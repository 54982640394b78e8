/*
 * Plays a wellness hub track chosen by index after checking the user's purchase entitlements.
 * Invoking the object with an index builds a handler that keeps the index and registers it as the
 * success callback on the shared Purchases instance. When the callback fires, the handler looks up
 * that content entry in the stored response. It then shows the premium prompt, or plays the track
 * and updates the track panel views. The activity and response are shared by all handlers this
 * request creates.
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

class PurchaserInfoRequestAlt(
  private val activity: LockActivity,
  private val response: WellnessHubResponse
) : (Int) -> Unit {

  class PurchaserInfoHandlerAlt(
    private val request: PurchaserInfoRequestAlt,
    private val index: Int
  ) : (PurchaserInfo) -> Unit {

    override fun invoke(purchaserInfo: PurchaserInfo) {

      val activity = request.activity
      val response = request.response
      // The index is resolved only here, when the callback fires, so an index beyond content
      // throws at that point and not in invoke.
      val responseContent = response.content[index]

      // Premium tracks need an active entitlement
      if (purchaserInfo.entitlements.active.isEmpty() && responseContent.requiresPremium) {
        // Playback is blocked only when no entitlement is active and the entry requires premium.
        // An entry with requiresPremium false plays even without entitlements.
        LockActivity.showPremiumPrompt(activity)
      } else {
        // Audio effects are requested only for non-guided content: isGuided true gives
        // shouldPlayAudioFx false.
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

        // Each successful pick overwrites this listener, so tapping the author asks for the
        // partner of the latest track.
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
    val handler = PurchaserInfoHandlerAlt(this, index)
    Purchases.sharedInstance.getPurchaserInfoWith(onSuccess = handler)
  }

  override fun invoke(index: Int) {
    requestPurchaserInfo(index)
  }
}
