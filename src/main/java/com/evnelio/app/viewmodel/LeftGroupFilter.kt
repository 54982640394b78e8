/*
 * Selects list items that are groups the user has left.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.UserInfo

object LeftGroupFilter: (ListItem) -> Boolean{
    /**
     * Non-group items give null here, which == true turns into false.
     */
    override fun invoke(item: ListItem): Boolean = (item as? GroupItemViewModel)?.let {
        UserInfo.leftGroups.contains(
            it.groupCode)
    } == true
}
