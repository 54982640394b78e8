// Stand-in for RevenueCat's Purchases SDK (com.revenuecat:purchases): the real SDK talks to RevenueCat's
// servers and to Google Play billing, neither of which can run here. It answers as for a customer who has
// paid for nothing: no active entitlement, no purchase can be made, a restore finds nothing. Only a test's
// own call to setActiveEntitlementsForTest may give the customer an entitlement; nothing in the app calls it.
package com.revenuecat.purchases

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener
import java.util.UUID

class Purchases private constructor(appUserID: String?) {

    var appUserID: String = appUserID ?: anonymousID()
        private set

    private val attributes = HashMap<String, String?>()

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        dispatch { callback.onReceived(CustomerInfo(currentEntitlements())) }
    }

    fun getPurchaserInfo(listener: ReceivePurchaserInfoListener) {
        dispatch { listener.onReceived(PurchaserInfo(currentEntitlements())) }
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        dispatch { callback.onReceived(Offerings.standIn()) }
    }

    /** Nothing was bought on this device, so a restore finds nothing. */
    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        getCustomerInfo(callback)
    }

    fun restorePurchases(listener: ReceivePurchaserInfoListener) {
        getPurchaserInfo(listener)
    }

    fun logIn(newAppUserID: String, callback: LogInCallback? = null) {
        val created = newAppUserID != appUserID
        appUserID = newAppUserID
        dispatch { callback?.onReceived(CustomerInfo(currentEntitlements()), created) }
    }

    @JvmOverloads
    fun logOut(callback: ReceiveCustomerInfoCallback? = null) {
        appUserID = anonymousID()
        attributes.clear()
        dispatch { callback?.onReceived(CustomerInfo(currentEntitlements())) }
    }

    fun identify(newAppUserID: String, listener: ReceivePurchaserInfoListener? = null) {
        appUserID = newAppUserID
        dispatch { listener?.onReceived(PurchaserInfo(currentEntitlements())) }
    }

    fun reset() {
        appUserID = anonymousID()
        attributes.clear()
    }

    fun setAttributes(attributes: Map<String, String>) {
        this.attributes.putAll(attributes)
    }

    fun setEmail(email: String?) {
        attributes["\$email"] = email
    }

    fun setDisplayName(displayName: String?) {
        attributes["\$displayName"] = displayName
    }

    fun setPushToken(fcmToken: String?) {
        attributes["\$fcmTokens"] = fcmToken
    }

    companion object {
        @JvmStatic
        var debugLogsEnabled: Boolean = false

        private var backingSharedInstance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = backingSharedInstance
                ?: throw UninitializedPropertyAccessException("There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.")

        @JvmStatic
        @JvmOverloads
        fun configure(context: Context, apiKey: String, appUserID: String? = null): Purchases {
            return Purchases(appUserID).also { backingSharedInstance = it }
        }

        private val activeEntitlementsForTest = LinkedHashSet<String>()

        /** Test hook: makes the customer hold these entitlements (none at all by default). Never called by the app. */
        @JvmStatic
        fun setActiveEntitlementsForTest(vararg identifiers: String) {
            activeEntitlementsForTest.clear()
            activeEntitlementsForTest.addAll(identifiers)
        }

        private fun currentEntitlements(): EntitlementInfos =
            EntitlementInfos(activeEntitlementsForTest.associateWith { EntitlementInfo(it, true) })

        private fun anonymousID() = "\$RCAnonymousID:" + UUID.randomUUID().toString().replace("-", "")

        // Like the real SDK: callbacks run at once on the main thread, else are posted to it.
        internal fun dispatch(action: () -> Unit) {
            if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
        }
    }
}
