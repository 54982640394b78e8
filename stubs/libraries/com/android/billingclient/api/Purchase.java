// Stand-in for Google Play Billing (com.android.billingclient:billing): it bills through the Play Store, which
// cannot run here, so no purchase or product ever exists; the legacy premium screen only names these types.
package com.android.billingclient.api;

public class Purchase {
    private final String sku;
    private final String purchaseToken;

    private Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
