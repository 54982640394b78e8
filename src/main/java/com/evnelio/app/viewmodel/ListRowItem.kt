package com.evnelio.app.viewmodel

import com.evnelio.app.R
import kotlin.jvm.internal.Lambda

/**
 * Fixed row kind: every instance uses viewType 102 and the task row layout.
 */
open class ListRowItem(override var itemId: Int, open var titleRes: Int, open var iconRes: Int, open var badgeCount: Int, open var selected: Boolean, override var unreadCount: Int, override var stateFlag: Int) : ActionViewModel(itemId, unreadCount, stateFlag)  {
    var primaryAction: Lambda<*>? = null
    var secondaryAction: Lambda<*>? = null
    override val layoutResId: Int = R.layout.row_fragment_task
    override val viewType: Int = 102
}
