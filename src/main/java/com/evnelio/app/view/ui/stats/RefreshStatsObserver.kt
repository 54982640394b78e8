package com.evnelio.app.view.ui.stats

import com.evnelio.app.model.storage.UserInfo

// Reloads the stats once a refresh has been requested and clears the request
internal class RefreshStatsObserver(private val fragment: StatsFragment) :
    (Boolean) -> Unit {
    /**
     * The flag is cleared before refreshing, so the false it emits is ignored and one request
     * gives one refresh.
     */
    override fun invoke(state: Boolean) {
        if (state) {
            UserInfo.refreshStats = false
            fragment.refreshStats()
        }
    }
}
