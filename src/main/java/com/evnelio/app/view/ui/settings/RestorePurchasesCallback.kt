/*
 * Receives the outcome of a purchase restore. An error shows a short snackbar anchored above the
 * main activity's bottom navigation. Success shows a "Premium restored" snackbar, then tells the
 * view model. The paths treat the host differently: onError casts the activity to FLPMainActivity
 * directly, while onReceived skips the snackbar when the fragment is not added or the host is
 * another activity.
 */
package com.evnelio.app.view.ui.settings

import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.FLPMainActivity
import com.google.android.material.snackbar.Snackbar
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

class RestorePurchasesCallback(
    private val fragment: SettingsFragment
) : ReceiveCustomerInfoCallback {

    override fun onError(error: PurchasesError) {
        (fragment.activity as FLPMainActivity)
            .binding
            .run {
                Snackbar.make(
                    root,
                    fragment.getString(2131952198),
                    Snackbar.LENGTH_SHORT
                )
            }
            .setAnchorView((fragment.activity as FLPMainActivity).binding.bottomNavigation)
            .show()

    }

    override fun onReceived(customerInfo: CustomerInfo) {
        (fragment.activity as? FLPMainActivity)
            ?.takeIf { fragment.isAdded }
            ?.run {
                fragment.context?.let { context ->
                    // last argument is a style resource
                    AppUtils.showSnackbar(
                        context,
                        binding.root,
                        "Premium restored",
                        2132017530
                    )
                }
            }

        // This runs whether or not the snackbar was shown, so the view model hears of the restore
        // even when the fragment is detached.
        fragment.viewModel.onPurchasesRestored()
    }

}
