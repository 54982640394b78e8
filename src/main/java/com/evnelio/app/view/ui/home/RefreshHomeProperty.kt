/*
 * Reads refreshHome through Kotlin's property-reference type.
 */
package com.evnelio.app.view.ui.home

import com.evnelio.app.model.storage.UserInfo
import kotlin.jvm.internal.PropertyReference0Impl

// Bound reference to UserInfo.refreshHome.
internal class RefreshHomeProperty(
    userInfo: Any?,
) : PropertyReference0Impl(userInfo, UserInfo::class.java, "refreshHome", "getRefreshHome()Z", 0) {
    /**
     * The receiver must be UserInfo, or this cast throws.
     */
    override fun get(): Any? = (receiver as UserInfo).refreshHome
}
