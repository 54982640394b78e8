// Stand-in for anjlab android-inapp-billing-v3 (com.anjlab.android.iab.v3:library): it bills through the
// Google Play Store's billing service, which cannot run here. Billing is unavailable: nothing is owned, nothing
// can be bought, and the handler hears of it as a billing-unavailable error.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.Collections;
import java.util.List;

public class BillingProcessor {
    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private final IBillingHandler eventHandler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.eventHandler = handler;
        initialize();
    }

    private BillingProcessor(Context context, String licenseKey, IBillingHandler handler, boolean bindImmediately) {
        this.eventHandler = handler;
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(context, licenseKey, handler, false);
    }

    public static boolean isIabServiceAvailable(Context context) {
        return false;
    }

    /**
     * In this stub it reports billing unavailable at once; the library binds to the Play billing
     * service and later calls onBillingInitialized.
     */
    public void initialize() {
        if (eventHandler != null) {
            eventHandler.onBillingError(Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
        }
    }

    public boolean isInitialized() {
        return false;
    }

    public boolean loadOwnedPurchasesFromGoogle() {
        return false;
    }

    public List<String> listOwnedProducts() {
        return Collections.emptyList();
    }

    public List<String> listOwnedSubscriptions() {
        return Collections.emptyList();
    }

    public boolean consumePurchase(String productId) {
        return false;
    }

    public boolean isSubscriptionUpdateSupported() {
        return false;
    }

    /**
     * Unlike the library, no purchase flow is ever started here.
     */
    public boolean subscribe(Activity activity, String productId) {
        if (eventHandler != null) {
            eventHandler.onBillingError(Constants.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
        }
        return false;
    }

    public SkuDetails getSubscriptionListingDetails(String productId) {
        return null;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
