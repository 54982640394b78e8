/*
 * Bound property reference that casts its receiver to UserInfo and returns refreshActivityFeed, a
 * Boolean per the JVM getter signature.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.model.storage.UserInfo
import kotlin.jvm.internal.PropertyReference0Impl

internal class RefreshActivityFeedProperty(
    receiver: Any?
) : PropertyReference0Impl(
    receiver,
    UserInfo::class.java,
    "refreshActivityFeed",
    "getRefreshActivityFeed()Z",
    0
) {
    override fun get(): Any? {
        return (receiver as UserInfo).refreshActivityFeed
    }
}
