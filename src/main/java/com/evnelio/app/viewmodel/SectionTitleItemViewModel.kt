/*
 * A data-binding list row for a section header, carrying title and subtitle text plus an integer
 * value for each.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

class SectionTitleItemViewModel(
    val title: String,
    val subTitle: String,
    val titleValue: Int,
    val subTitleValue: Int
) : BaseObservable(), ListItem {

    override val layoutId: Int
        get() = 2131493104

    override val variableId: Int
        get() = 122
}
