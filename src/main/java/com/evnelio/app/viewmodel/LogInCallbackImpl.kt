/*
 * Handles the outcome of a RevenueCat login. On success it sends device and app attributes, the
 * email and the display name to the shared Purchases instance, sets promoEvent, then fetches
 * customer info for PremiumAttributeUpdater.
 */
package com.evnelio.app.viewmodel

import android.os.Build
import com.evnelio.app.model.storage.UserInfo
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.interfaces.LogInCallback

class LogInCallbackImpl(private val viewModel: FLPMainViewModel) : LogInCallback {

    /**
     * Both outcomes clear ready, and an error does nothing more.
     */
    override fun onError(error: PurchasesError) {
        viewModel.ready = false
    }

    override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
        val attributes = hashMapOf(
            "android_device_model" to Build.MODEL,
            "android_system_version" to Build.VERSION.RELEASE,
            "android_evnelio_version" to "359"
        )
        Purchases.sharedInstance.setAttributes(attributes)
        Purchases.sharedInstance.setEmail(UserInfo.loginEmail)
        Purchases.sharedInstance.setDisplayName(UserInfo.firstName)
        viewModel.ready = false
        viewModel.promoEvent.value = true
        // PremiumAttributeUpdater gets the CustomerInfo only when this fetch succeeds.
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = PremiumAttributeUpdater)
    }
}
