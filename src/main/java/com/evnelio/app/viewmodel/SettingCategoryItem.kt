package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R

/**
 * Is a section-header row for settings. It carries only its category text and fixed binding ids.
 */
class SettingCategoryItem constructor(settingCategory: String): BaseObservable(), ListItem {

    val category: String = settingCategory
    override val variableId: Int = 118
    override val layoutId: Int = R.layout.list_item_setting_section_header
}
