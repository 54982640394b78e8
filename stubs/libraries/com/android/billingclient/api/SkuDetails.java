// Stand-in for Google Play Billing (com.android.billingclient:billing): it bills through the Play Store, which
// cannot run here, so no purchase or product ever exists; the legacy premium screen only names these types.
package com.android.billingclient.api;

public class SkuDetails {
    private SkuDetails() {}
}
