// Stand-in for anjlab android-inapp-billing-v3 (com.anjlab.android.iab.v3:library): it bills through the
// Google Play Store's billing service, which cannot run here. Billing is unavailable: nothing is owned, nothing
// can be bought, and the handler hears of it as a billing-unavailable error.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
    private TransactionDetails() {}
}
