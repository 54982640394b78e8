// Stand-in for RevenueCat's PurchasesError and PurchasesErrorCode (com.revenuecat:purchases): the errors the
// Purchases stand-in reports (a purchase cannot be made here).
package com.revenuecat.purchases

enum class PurchasesErrorCode(val description: String) {
    PurchaseNotAllowedError("The device or user is not allowed to make the purchase."),
}

class PurchasesError @JvmOverloads constructor(val code: PurchasesErrorCode, val underlyingErrorMessage: String? = null) {
    val message: String = code.description
    override fun toString() = "PurchasesError(code=$code, underlyingErrorMessage=$underlyingErrorMessage, message='$message')"
}
