package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R
import java.util.ArrayList

/**
 * Is a list row for item_group_array that holds nested rows. It keeps the passed list itself, so
 * later changes to that list show through items.
 */
class ItemGroupItem constructor(data: ArrayList<ListItem>): BaseObservable(), ListItem {

    override val viewType: Int = 109
    override val layoutId: Int = R.layout.item_group_array

    val items: ArrayList<ListItem> = data
}
