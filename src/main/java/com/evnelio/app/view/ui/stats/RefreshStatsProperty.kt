/*
 * Exposes UserInfo's refreshStats flag as a property reference whose get reads the flag from the
 * receiver, which must be a UserInfo.
 */
package com.evnelio.app.view.ui.stats

import com.evnelio.app.model.storage.UserInfo
import kotlin.jvm.internal.PropertyReference0Impl

// Bound property reference to UserInfo.refreshStats
internal class RefreshStatsProperty(receiver: Any?) :
    PropertyReference0Impl(receiver, UserInfo::class.java, "refreshStats", "getRefreshStats()Z", 0) {
    override fun get(): Any? {
        return (receiver as UserInfo).refreshStats
    }
}
