/*
 * Holds one row of a follow-user list for data binding: constructor values are fixed apart from
 * selected, and the click callbacks are assigned after construction.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.BR
import com.evnelio.app.R

class ActivityFeedState(
    val username: String,
    val relationshipID: String,
    val reverseRelationshipId: String?,
    val isPremium: Boolean,
    val displayName: String,
    val colorId: Int,
    val iconId: Int,
    val avatarUrl: String?,
    val connectionString: String,
    var selected: Boolean,
    val isEnabled: Boolean = true
) : BaseObservable(),
    ListItem {

    // Action handlers
    var onClick: ((ActivityFeedState) -> Unit)? = null
    var handler: Function0<Unit>? = null

    /**
     * Layout and binding variable this item is bound with, supplied through the ListItem contract.
     */
    override val layoutId: Int = R.layout.list_item_follow_user
    override val variableId: Int = BR.model
}
