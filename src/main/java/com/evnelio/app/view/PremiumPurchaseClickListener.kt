/*
 * Starts a RevenueCat purchase of the package selected in the premium view model and records
 * analytics at the tap, on failure and on success. When no package is selected, the click does
 * nothing. A failure the user did not cancel logs an event and shows a snackbar. A success logs
 * events and shows a dialog whose button restarts the app.
 */
package com.evnelio.app.view

import android.content.DialogInterface
import android.view.View
import com.evnelio.app.R
import com.evnelio.app.model.storage.ApplicationFlags
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.restartApp
import com.evnelio.app.viewmodel.FLPPremiumViewModel
import com.google.android.material.snackbar.Snackbar
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchasePackageWith

class PremiumPurchaseClickListener(
    private val activity: FLPPremiumActivity
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // With no package selected, nothing is tracked and no purchase starts.
        val selectedPackage = activity.premiumViewModel.selectedPackage
        if (selectedPackage != null) {
            // The short recurrence label comes from the product's ISO 8601 period, which may be
            // null. The same label is reused in the failure event.
            val termSelected =
                FLPPremiumViewModel.getShortRecurrence(selectedPackage.product.period?.iso8601)
            // The premium source is read here, at tap time, for the tap event.
            val source = ApplicationFlags.premiumSource
            Analytics.track("tap purchase premium",
                hashMapOf("source" to source, "subscription selected" to termSelected)
            )
            // The activity hosts the purchase flow, and the outcome arrives later in onError or
            // onSuccess. On success the premium source is read again when the callback runs, and
            // the dialog's button calls restartApp.
            Purchases.sharedInstance.purchasePackageWith(
                activity,
                selectedPackage,
                onError = { _, userCancelled ->
                    if (!userCancelled) {
                        // A user cancel skips both the failure event and the snackbar.
                        Analytics.track("fail to upgrade",
                            hashMapOf("subscription selected" to termSelected)
                        )
                        // The snackbar is attached to the activity's root view, so it appears
                        // whatever screen section is showing.
                        Snackbar.make(
                            activity.binding.root,
                            activity.getString(R.string.cannot_make_payment),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                },
                onSuccess = { _, _ ->
                    val source = ApplicationFlags.premiumSource
                    Analytics.track("upgrade", hashMapOf("source" to source))
                    activity.firebaseAnalytics.logEvent("in_app_purchase_android", null)
                    AppUtils.showAlertDialog(
                        activity,
                        "Premium activated",
                        "Thank you for being a premium member. Press the button below " +
                                "to restart the app and start using Evnelio premium",
                        "Reload app",
                        listener = DialogInterface.OnClickListener { _, _ ->
                            activity.restartApp()
                        }
                    )
                }
            )
        }
    }
}
