package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

/**
 * avatarIndex and colorIndex are fixed at construction; selected starts false and may change.
 */
internal class AvatarItemViewModel internal constructor(
        internal val avatarIndex: Int,
        internal val colorIndex: Int,
        var selected: Boolean = false,
        internal val selectAvatarHandler: Function1<AvatarItemViewModel, Unit>): BaseObservable(), ListItem {

    override val layoutId: Int
        get() = 2131492970

    override val variableId: Int
        get() = 131

}
