/*
 * Open observable list item for a setting with a name, a default value, bounds and a change
 * callback. Subclasses may override the name, default and maximum.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

open class SettingItem(
    open val settingName: String,
    open val defaultValue: Int = 2131035162,
    val minValue: Int,
    open val maxValue: Int = 8
) : BaseObservable(), ListItem {
    override val layoutId: Int = 2131493096
    override val variableId: Int = 119
    var onChange: (() -> Unit)? = null
}
