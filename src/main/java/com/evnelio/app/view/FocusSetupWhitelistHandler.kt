/*
 * Takes the user's customer info and branches on premium status. Premium users get the whitelist
 * dialog filled with the external apps list. Free users are handed to the premium status check
 * with the "edit whitelist" label.
 */
package com.evnelio.app.view

import androidx.fragment.app.FragmentActivity
import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.ui.dialogs.WhitelistDialog
import com.revenuecat.purchases.CustomerInfo

/**
 * Starts the whitelist dialog based on the user's current plan.
 */
internal class FocusSetupWhitelistHandler(private val activity: FragmentActivity) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val premium = AppUtils.isPremium(customerInfo)
        if (premium) {
            // The apps are looked up only on the premium path, so free users never trigger the
            // lookup.
            val whitelistList = AppUtils.getExternalApps(activity)
            // The tag lets the support fragment manager identify this dialog instance.
            WhitelistDialog(whitelistList, true).show(
                activity.supportFragmentManager,
                "EditWhitelistFragment"
            )
        } else {
            AppUtils.checkPremiumStatus(activity, "edit whitelist", false)
        }
    }
}
