/*
 * Describes a settings-style list row bound to the custom timer layout. It holds a title, an icon,
 * counts, a selection flag and two optional actions.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.R
import kotlin.jvm.internal.Lambda

/**
 * itemId, unreadCount and stateFlag are also passed up to ActionViewModel.
 */
open class ListRowItem(open var itemId: Int, open var titleRes: Int, open var iconRes: Int, open var badgeCount: Int, open var selected: Boolean, open var unreadCount: Int, open var stateFlag: Int) : ActionViewModel(itemId, unreadCount, stateFlag)  {
    var primaryAction: Lambda<*>? = null
    var secondaryAction: Lambda<*>? = null
    override val layoutId: Int = R.layout.list_item_custom_timer
    override val viewType: Int = 102
}
