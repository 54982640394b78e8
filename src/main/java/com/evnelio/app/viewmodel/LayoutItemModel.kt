/*
 * Bindable row using list_item_focus_lock_shortcut, with an optional no-argument callback and view
 * type 110.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R
import kotlin.jvm.internal.Lambda

class LayoutItemModel : BaseObservable(), ListItem {
    var callback: (() -> Unit)? = null

    override val viewType: Int = 110

    override val layoutId: Int = R.layout.list_item_focus_lock_shortcut
}
