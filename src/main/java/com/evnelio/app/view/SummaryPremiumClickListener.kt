/*
 * On click, fetches the customer's purchase info and, once it arrives, hands it to
 * DeleteSessionHandler for this summary activity.
 */
package com.evnelio.app.view

import android.view.View
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

class SummaryPremiumClickListener(private val activity: FLPTimerSummaryActivity) : View.OnClickListener {
  override fun onClick(v: View) {
    Purchases.sharedInstance.getCustomerInfoWith(onSuccess = DeleteSessionHandler(activity))
  }
}
