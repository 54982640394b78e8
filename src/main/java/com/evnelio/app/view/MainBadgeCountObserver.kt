package com.evnelio.app.view

internal class MainBadgeCountObserver(
    private val activity: FLPMainActivity
) : (Int?) -> Unit {
    override fun invoke(value: Int?) {
        // The badge is created on the first call and reused after that. Counts of zero or below
        // hide it.
        val badge = activity.binding.bottomNav.getOrCreateBadge()
        badge.setVisible(value!! > 0)
    }
}
