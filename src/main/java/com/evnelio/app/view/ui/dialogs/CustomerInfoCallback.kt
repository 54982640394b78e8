/*
 * Receives RevenueCat customer info and passes whether AppUtils counts it as premium to the
 * dialog's updatePickerRanges.
 */
package com.evnelio.app.view.ui.dialogs

import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo

internal class CustomerInfoCallback internal constructor(private val dialog: DurationPickerDialog) : (CustomerInfo) -> Unit {
    override fun invoke(customerInfo: CustomerInfo) {
        dialog.updatePickerRanges(AppUtils.isPremium(customerInfo))
    }

}
