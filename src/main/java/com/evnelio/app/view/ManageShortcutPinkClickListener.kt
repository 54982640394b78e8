package com.evnelio.app.view

import android.view.View
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

/**
 * Pink is a premium theme: ManageShortcutInfoHandler selects it for premium users and sends others to the premium check.
 */
internal class ManageShortcutPinkClickListener(private val activity: FLPManageShortcutActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = ManageShortcutInfoHandler(activity))
    }
}
