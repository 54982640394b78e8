/*
 * On a click, asks the shared RevenueCat Purchases instance for the current customer info and
 * passes it to FocusSetupWhitelistHandler on success.
 */
package com.evnelio.app.view

import android.view.View
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

class FocusSetupPurchaseClickListener(private val activity: FLPFocusSetupActivity) : View.OnClickListener
{
    override fun onClick(view : View)
    {
        // Fetch the current customer info
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = FocusSetupWhitelistHandler(activity))
    }
}
