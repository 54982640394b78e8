/*
 * On banner click, tracks an "open offer" event with the view model's current offer, then runs the
 * premium check with source "home banner" and false.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.AppUtils

class OfferBannerClickListener(private val activity: FLPMainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val offer = activity.viewModel.offer
        Analytics.track("open offer", hashMapOf("offer" to offer))
        AppUtils.checkPremiumStatus(activity, "home banner", false)
    }
}
