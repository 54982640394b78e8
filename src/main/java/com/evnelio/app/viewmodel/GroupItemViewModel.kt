/*
 * Item model for one group grid cell, bound to the grid_item_group layout through data binding as
 * a ListItem.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R

class GroupItemViewModel(
    val groupCode: String,
    val groupType: String,
    val groupId: Int,
    val groupName: String,
    val groupCount: String, val minutes: Int, val seconds: Int,
    val hours: Int, val sortOrder: Int, val colorIndex: Int, val iconIndex: Int, val priority: Int
): BaseObservable(), ListItem {
    // Data-binding variable id of the item
    override val variableId: Int = 121
    override val layoutId: Int = R.layout.grid_item_group
    /**
     * Set by the owner to receive this item when it is invoked, and null until assigned.
     */
    var clickListener: ((GroupItemViewModel) -> Unit)? = null


}
