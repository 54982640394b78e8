/*
 * Holds one tag's id, name, theme and position as a data-bound list row with an optional selection
 * callback.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

class TagItem(val tagID: String, var tagName: String, var tagTheme: String, var position: Int) : BaseObservable(), ListItem {
        var onTagSelected: ((TagItem) -> Unit)? = null
        override val variableId: Int = 117
        override val layoutId: Int = 2131493093
        companion object
}
