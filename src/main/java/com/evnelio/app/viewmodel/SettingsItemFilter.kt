package com.evnelio.app.viewmodel

class SettingsItemFilter(
    private val viewModel: SettingsViewModel
): (FeedItem) -> Boolean{
    /**
     * Matches only setting items named as the premium title or the restore label.
     */
    override fun invoke(item: FeedItem): Boolean{
        val setting = item as? SettingItem ?: return false
        return setting.settingName == viewModel.premiumTitle
                || setting.settingName == viewModel.restoreLabel
    }
}
