/*
 * Reads the activity notification count from the held UserInfo at each call, rather than keeping a
 * copy.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.UserInfo

internal class ActivityNotificationCountRef(
    private val receiver: UserInfo
) {
    fun get(): Int = receiver.activityNotificationCount
}
