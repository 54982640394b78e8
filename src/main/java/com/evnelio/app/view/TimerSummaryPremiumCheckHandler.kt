/*
 * Chooses where the summary screen goes after back. A free user sees the premium check at most
 * once per date string, after which the activity closes. Every other case starts the main
 * activity.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

internal class TimerSummaryPremiumCheckHandler(private val date: String, private val activity: FLPTimerSummaryActivity) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)
        // For example, a free user whose stored date already equals today skips straight to the
        // main activity.
        if (!isPremium && UserInfo.lastAutoPremiumDate != date) {
            UserInfo.lastAutoPremiumDate = date
            AppUtils.checkPremiumStatus(activity, "daily session", false)
            activity.finish()
        } else {
            AppUtils.startMainActivity(activity)
        }
    }
}
