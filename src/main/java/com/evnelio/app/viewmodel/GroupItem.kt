/*
 * Holds one group's code, name and preformatted count as a list row bound to
 * list_item_community_search.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R

class GroupItem(
    val groupCode: String,
    val groupName: String,
    val groupCount: String) : BaseObservable(), ListItem {
    /**
     * Stays null until a caller assigns a click handler.
     */
    var clickHandler: ((item: GroupItem) -> Unit)? = null

    override val layoutId = R.layout.list_item_community_search
    override val variableId = 124
}
