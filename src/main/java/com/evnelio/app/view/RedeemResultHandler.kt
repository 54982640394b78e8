/*
 * Reports a premium redemption result. A non-negative month count shows a success alert and
 * refreshes the home items and customer info. A negative count shows a snackbar.
 */
package com.evnelio.app.view

import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.ui.home.HomeFragment
import com.google.android.material.snackbar.Snackbar
import androidx.navigation.fragment.NavHostFragment

class RedeemResultHandler(
    private val activity: FLPMainActivity,
) : ((Int) -> Unit) {

    override fun invoke(months: Int) {
        if (months >= 0) {
            // Zero months is worded as a one-week grant: 3 reads "3 months", while 0 reads "1
            // week".
            val message = if (months > 0) {
                "You redeemed Evnelio Premium for $months months"
            } else {
                "You redeemed Evnelio Premium for 1 week"
            }
            AppUtils.showAlertDialog(activity, "Success", message, "OK")
            // The home view model is reached through the primary NavHostFragment's first child
            // fragment. If any link is null, or that child is not a HomeFragment, the reload is
            // skipped.
            val fragment = activity
                .supportFragmentManager
                .primaryNavigationFragment as? NavHostFragment

            (fragment
                ?.childFragmentManager
                ?.fragments
                ?.firstOrNull() as? HomeFragment)
                ?.viewModel
                ?.loadItems()

            activity.fetchCustomerInfo()
        } else {
            val snackbar = Snackbar.make(
                activity.binding.layout,
                activity.getString(2131952192),
                -1,
            )
            // The snackbar is anchored to the bottom navigation, so it appears above the
            // navigation.
            snackbar.setAnchorView(activity.binding.bottomNavigation)
            snackbar.show()
        }
    }
}
