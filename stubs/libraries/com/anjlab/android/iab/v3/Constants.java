// Stand-in for anjlab android-inapp-billing-v3 (com.anjlab.android.iab.v3:library): it bills through the
// Google Play Store's billing service, which cannot run here. Billing is unavailable: nothing is owned, nothing
// can be bought, and the handler hears of it as a billing-unavailable error.
package com.anjlab.android.iab.v3;

public class Constants {
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE = 2;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
}
