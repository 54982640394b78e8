/*
 * Calls AppUtils.checkPremiumStatus with the label "settings page" and false, but only when the
 * fragment has a context.
 */
package com.evnelio.app.view.ui.settings

import com.evnelio.app.util.AppUtils

internal class TrackSettingsPage(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.context?.let {
            AppUtils.checkPremiumStatus(it, "settings page", false)
        }
    }
}
