/*
 * Marks the settings item as selected in the main activity's bottom navigation. If the host is not
 * FLPMainActivity, it does nothing.
 */
package com.evnelio.app.view.ui.settings

import com.evnelio.app.R
import com.evnelio.app.view.FLPMainActivity

internal class SelectBottomNavItem(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        (fragment.activity as? FLPMainActivity)?.binding?.bottomNavigation?.selectedItemId = R.id.SettingsMenuItem
    }
}
