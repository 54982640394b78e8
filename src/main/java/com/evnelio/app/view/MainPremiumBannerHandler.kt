/*
 * Decides from fresh customer info whether the main screen's action button is shown. It is shown
 * only for free users on the timer destination, while the banner is enabled and not dismissed.
 */
package com.evnelio.app.view

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.evnelio.app.R
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

internal class MainPremiumBannerHandler(private val activity: FLPMainActivity) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val isFreePlan = !AppUtils.isPremium(customerInfo)
        val navController =
            (activity.binding.navHostFragment.getFragment() as NavHostFragment).navController
        // currentDestination can be null, so the null check below guards the id comparison.
        val destination = navController.currentDestination

        // Any failing condition hides the button with GONE. For example, a premium user on the
        // timer screen never sees it.
        activity.binding.actionButton.visibility = if (
            !activity.viewModel.bannerDismissed &&
            activity.viewModel.bannerEnabled &&
            isFreePlan &&
            destination != null &&
            destination.id == R.id.navigation_timer
        )
            View.VISIBLE
        else
            View.GONE
    }
}
