package com.evnelio.app.view.ui.stats

import com.evnelio.app.model.storage.UserInfo
import kotlin.jvm.internal.w_2

// Bound property reference to UserInfo.refreshStats
internal class RefreshStatsProperty(receiver: Any?) :
    w_2(receiver, UserInfo::class.java, "refreshStats", "getRefreshStats()Z", 0) {
    /**
     * Reads the current value from the bound receiver; the cast throws if that receiver is not
     * UserInfo.
     */
    override fun get(): Any? {
        return (receiver as UserInfo).refreshStats
    }
}
