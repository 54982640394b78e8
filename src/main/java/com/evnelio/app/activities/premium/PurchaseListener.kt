/*
 * Callbacks for a completed purchase and for handing a product's details to a PremiumView.
 */
package com.evnelio.app.activities.premium

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

interface PurchaseListener {
    fun onPurchaseMade(purchase: Purchase)
    fun onProductSelected(view: PremiumView, product: SkuDetails, annual: Boolean)
}
