/*
 * Carries one profile's display data and selection state as a grid row bound to
 * grid_item_live_room.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R

class ProfileItem(
        val isSelected: Boolean = false,
        val username: String,
        val displayName: String,
        val colorValue: Int,
        val iconValue: Int,
        val avatarUrl: String?,
        val isPremium: Boolean = false,
        var position: Int,
        val selectProfileHandler: (profile: ProfileItem) -> Unit
) : BaseObservable(), ListItem
{
    override val layoutId = R.layout.grid_item_live_room
    override val variableId = 126
}
