package com.evnelio.app.view

import android.view.View
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

/**
 * Green is a premium theme: ShortcutPurchaseCallback selects it for premium users and sends others to the premium check.
 */
internal class ManageShortcutGreenClickListener(private val activity: FLPManageShortcutActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = ShortcutPurchaseCallback(activity))
    }
}
