/*
 * Observable list item for one user profile row, holding its identity, level, rank and optional
 * avatar URL, plus a click callback assigned later.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

class UserProfileItem(val username: String, val blockID: String, val displayName: String, val level: Int, val rank: Int, val avatarUrl: String?) : BaseObservable(), ListItem {
    var onClick: Function1<*, *>? = null
    override val layoutId: Int = 2131493097
    override val variableId: Int = 138
}
