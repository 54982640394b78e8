/*
 * Shows the stats tab badge only when the count is above zero.
 */
package com.evnelio.app.view

import com.evnelio.app.R

internal class MainBadgeCountObserver(
    private val activity: FLPMainActivity
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        val badge = activity.binding.bottomNavigation.getOrCreateBadge(R.id.navigation_stats)
        // A null count throws NullPointerException; zero or a negative count hides the badge.
        badge.setVisible(value!! > 0)
    }
}
