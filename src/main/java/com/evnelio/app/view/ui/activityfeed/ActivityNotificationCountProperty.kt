/*
 * Bound property reference whose get casts its receiver to UserInfo and returns
 * activityNotificationCount, an int per the JVM getter signature.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.model.storage.UserInfo
import kotlin.jvm.internal.PropertyReference0Impl

internal class ActivityNotificationCountProperty(
    receiver: Any?
) : PropertyReference0Impl(
    receiver,
    UserInfo::class.java,
    "activityNotificationCount",
    "getActivityNotificationCount()I",
    0
) {
    override fun get(): Any? {
        return (receiver as UserInfo).activityNotificationCount
    }
}
