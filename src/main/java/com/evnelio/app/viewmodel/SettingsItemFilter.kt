/*
 * Selects settings rows whose name equals the view model's premium title or restore label; any
 * non-setting item is rejected.
 */
package com.evnelio.app.viewmodel

class SettingsItemFilter(
    private val viewModel: SettingsViewModel
): (ListItem) -> Boolean{
    override fun invoke(item: ListItem): Boolean{
        val setting = item as? SettingItem ?: return false
        return setting.settingName == viewModel.premiumTitle
                || setting.settingName == viewModel.restoreLabel
    }
}
