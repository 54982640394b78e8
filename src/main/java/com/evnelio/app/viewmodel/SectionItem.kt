/*
 * List row holding a section name, bound through variable id 107 to the wellness header layout.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R

class SectionItem(
    val sectionName: String
) : BaseObservable(), ListItem {

    // Data-binding variable id
    override val variableId: Int
        get() = 107
    override val layoutId: Int
        get() = R.layout.list_item_wellness_header
}
