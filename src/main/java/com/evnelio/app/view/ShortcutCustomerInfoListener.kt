package com.evnelio.app.view

import android.view.View
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

/**
 * Tap listener that fetches the customer info from RevenueCat and hands it to
 * [ShortcutPurchaseHandler].
 */
internal class ShortcutCustomerInfoListener(private val shortcutActivity: FLPManageShortcutActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Only onSuccess is passed, so a failed fetch reaches no handler from this listener.
        val shortcutListener = ShortcutPurchaseHandler(shortcutActivity)
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = shortcutListener)
    }
}
