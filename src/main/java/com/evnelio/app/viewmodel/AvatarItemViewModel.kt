/*
 * A data-binding list row for one avatar choice, holding its avatar and color indices, a selection
 * flag and the handler to call when it is chosen.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

class AvatarItemViewModel(
        val avatarIndex: Int,
        val colorIndex: Int,
        var selected: Boolean = false,
        val selectAvatarHandler: Function1<AvatarItemViewModel, Unit>): BaseObservable(), ListItem {

    override val layoutId: Int
        get() = 2131492970

    override val variableId: Int
        get() = 131

}
