// Stand-in for RevenueCat's Kotlin listener conversions (com.revenuecat:purchases, ListenerConversions.kt):
// the lambda forms of the Purchases calls, answered by the Purchases stand-in (no RevenueCat servers here).
package com.revenuecat.purchases

import android.app.Activity
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener
import com.revenuecat.purchases.models.StoreTransaction

private val ON_ERROR_STUB: (PurchasesError) -> Unit = {}
private val ON_PURCHASE_ERROR_STUB: (PurchasesError, Boolean) -> Unit = { _, _ -> }

fun Purchases.getCustomerInfoWith(onError: (PurchasesError) -> Unit = ON_ERROR_STUB, onSuccess: (CustomerInfo) -> Unit) {
    getCustomerInfo(object : ReceiveCustomerInfoCallback {
        override fun onReceived(customerInfo: CustomerInfo) = onSuccess(customerInfo)
        override fun onError(error: PurchasesError) = onError(error)
    })
}

fun Purchases.getPurchaserInfoWith(onError: (PurchasesError) -> Unit = ON_ERROR_STUB, onSuccess: (PurchaserInfo) -> Unit) {
    getPurchaserInfo(object : ReceivePurchaserInfoListener {
        override fun onReceived(purchaserInfo: PurchaserInfo) = onSuccess(purchaserInfo)
        override fun onError(error: PurchasesError) = onError(error)
    })
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = ON_ERROR_STUB, onSuccess: (Offerings) -> Unit) {
    getOfferings(object : ReceiveOfferingsCallback {
        override fun onReceived(offerings: Offerings) = onSuccess(offerings)
        override fun onError(error: PurchasesError) = onError(error)
    })
}

/**
 * Unlike the library's version, which starts a Google Play purchase, this stub ignores the
 * activity and package, always reports userCancelled as false, and never calls onSuccess.
 */
fun Purchases.purchasePackageWith(activity: Activity, packageToPurchase: Package,
                                  onError: (PurchasesError, Boolean) -> Unit = ON_PURCHASE_ERROR_STUB,
                                  onSuccess: (StoreTransaction, CustomerInfo) -> Unit) {
    // No purchase can be made here: the attempt ends with the store's "not allowed" error.
    Purchases.dispatch { onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError), false) }
}
