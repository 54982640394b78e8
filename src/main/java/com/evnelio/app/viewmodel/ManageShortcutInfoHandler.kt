/*
 * Callback that takes RevenueCat customer info and stores the result of AppUtils.isPremium in the
 * view model's extraText.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

/**
 * Sets extraText based on premium status.
 */
internal class ManageShortcutInfoHandler(
    private val viewModel: FLPManageShortcutViewModel,
) : (CustomerInfo) -> Unit {
    override fun invoke(info: CustomerInfo) {
        viewModel.extraText.value = AppUtils.isPremium(info)
    }
}
