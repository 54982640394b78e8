/*
 * Decides from RevenueCat customer info whether the main screen's action button is shown or set to
 * GONE.
 */
package com.evnelio.app.view

import android.view.View
import com.evnelio.app.R
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

class PremiumBannerHandler(private val activity: FLPMainActivity) : (CustomerInfo) -> Unit
{
    override fun invoke(customerInfo : CustomerInfo)
    {
        val isGolden = AppUtils.isPremium(customerInfo)

        try {
            // Check display conditions
            val showBanner = activity.viewModel.bannerEnabled && !isGolden && activity.viewModel.currentDestinationId == R.id.navigation_timer
            if(showBanner) {
                activity.binding.actionButton.visibility = View.VISIBLE
            } else {
                activity.binding.actionButton.visibility = View.GONE
            }
        } catch(err : Exception) {
            // If reading view model or binding state throws, the button is hidden instead of
            // keeping its old visibility.
            activity.binding.actionButton.visibility = View.GONE
        }
    }
}
