package com.evnelio.app.view.ui.home

import com.evnelio.app.R
import com.evnelio.app.view.FLPMainActivity

internal class HomeTabSelector(
    private val fragment: HomeFragment,
) : (Boolean) -> Unit {
    /**
     * Ignores the flag and always selects the stats tab; does nothing outside FLPMainActivity.
     */
    override fun invoke(selected: Boolean) {
        (fragment.activity as? FLPMainActivity)?.binding?.bottomNavigation?.setSelectedItemId(R.id.navigation_stats)
    }
}
