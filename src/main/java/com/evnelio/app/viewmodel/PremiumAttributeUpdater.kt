/*
 * Mirrors RevenueCat premium status into Intercom: AppUtils.isPremium sets the flag, which is sent
 * as the custom user attribute Premium, and IntercomStatusHandler receives the outcome of the
 * update.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes

/** Updates Intercom premium attribute when customer info is received. */
internal object PremiumAttributeUpdater : Function1<CustomerInfo, Unit> {

    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)
        val userAttributes = UserAttributes.Builder()
            .withCustomAttribute("Premium", isPremium)
            .build()
        Intercom.client().updateUser(userAttributes, IntercomStatusHandler())
    }
}
