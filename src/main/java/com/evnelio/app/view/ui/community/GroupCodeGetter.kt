/*
 * Wraps an arbitrary object and reads groupCodeToOpen from it as a UserInfo.
 */
package com.evnelio.app.view.ui.community

import com.evnelio.app.model.storage.UserInfo

class GroupCodeGetter(object1 : Any?) {

    val groupCode = object1

    fun get() : Any? {
        // The held object must be a UserInfo; any other value, null included, makes this cast
        // throw.
        return (groupCode as UserInfo).groupCodeToOpen
    }

}
