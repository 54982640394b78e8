/*
 * List item for a setting with an on/off state, bound through list_item_toggle_setting; listener
 * receives the item and its view.
 */
package com.evnelio.app.viewmodel

import android.view.View
import com.evnelio.app.R

/**
 * Passes 8 as SettingItem's third argument, whatever maxValue is given.
 */
class ToggleSettingItem(
    override var settingName: String,
    override val defaultValue: Int = R.color.gem_primary,
    override val maxValue: Int = 8,
    var enabled: Boolean,
) : SettingItem(settingName, defaultValue, 8, maxValue) {

    override val layoutId: Int = R.layout.list_item_toggle_setting
    override val variableId: Int = 120

    var listener: ((ToggleSettingItem, View) -> Unit)? = null
}
