package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

/**
 * Holds two label/value pairs for one list row; every field is fixed at construction.
 */
internal class SectionTitleItemViewModel internal constructor(
    internal val title: String,
    internal val subTitle: String,
    internal val titleValue: Int,
    internal val subTitleValue: Int
) : BaseObservable(), ListItem {

    override val layoutId: Int
        get() = 2131493104

    override val variableId: Int
        get() = 122
}
