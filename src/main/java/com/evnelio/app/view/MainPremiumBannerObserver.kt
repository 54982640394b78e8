/*
 * When the value is true, fetches customer info through the main activity; when false, hides the
 * action button.
 */
package com.evnelio.app.view

import android.view.View

internal class MainPremiumBannerObserver(
    private val activity: FLPMainActivity
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The true branch leaves the button's visibility as it is.
        if (value) {
            activity.fetchCustomerInfo()
        } else {
            activity.binding.actionButton.visibility = View.GONE
        }
    }
}
