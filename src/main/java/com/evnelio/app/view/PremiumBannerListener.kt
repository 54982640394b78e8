package com.evnelio.app.view

import android.view.View
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo
import app.databinding.ChoiceButtonsBindingBase

internal class PremiumBannerListener(
    val holder: BindingViewHolder,
) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)
        // Assumes the holder was built from a ChoiceButtonsBindingBase (the upgrade banner is its
        // bottom bar); any other binding type throws ClassCastException.
        val view = (holder.binding as ChoiceButtonsBindingBase).bottomBar.root
        view.visibility = if (isPremium) View.GONE else View.VISIBLE
    }
}
