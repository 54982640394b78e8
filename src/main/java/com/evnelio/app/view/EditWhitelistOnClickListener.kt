package com.evnelio.app.view

import android.view.View
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

/**
 * Opens the focus-lock whitelist editor (premium) from the running timer.
 */
internal class EditWhitelistOnClickListener(private val fragment: TimerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = FocusSetupWhitelistHandler(activity))
    }
}
