/*
 * Runs on each CustomerInfo update. It refreshes the first AppInfoItem in the settings list with
 * the stored user's name, username, avatar, country and premium flag, then notifies the bound
 * views. It then keeps the premium rows consistent with the subscription: a premium user who still
 * has them gets them removed, and a free user without them gets both rows inserted. The other two
 * cases leave the list as it is. The list is changed in place and set back into the LiveData so
 * observers hear of the change.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.R
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Avatar
import com.evnelio.app.util.Country
import com.revenuecat.purchases.CustomerInfo

internal class SettingsSubscriptionHandler(
    private val model: SettingsViewModel
) : Function1<CustomerInfo, Unit> {
    override fun invoke(customerInfo: CustomerInfo) {
        val isPremium = AppUtils.isPremium(customerInfo)
        // Nothing happens until the settings list exists.
        val items = model.settingsItems.value ?: return
        val premiumItem = items.filterIsInstance<AppInfoItem>().firstOrNull()
        val avatar = Avatar.findCurrentUserAvatar(UserInfo.avatarID)
        // Case-insensitive match; with no stored country code, nothing matches and the label
        // becomes null.
        val country = Country.getCountries().firstOrNull {
            it.code.lowercase() == UserInfo.countryCode?.lowercase()
        }
        premiumItem?.let {
            it.name = UserInfo.firstName
            // An empty first name gives an empty initial.
            it.initial = UserInfo.firstName.firstOrNull()?.toString() ?: ""
            it.selected = isPremium
            it.status = "@${UserInfo.profileUsername}"
            it.count = avatar.avatarRes
            it.position = avatar.ringRes
            it.tag = UserInfo.avatarColor ?: avatar.color
            it.label = country?.name
            // The row is enabled only once a username exists.
            it.enabled = UserInfo.profileUsername != null
        }
        // Each property set above is notified on its own so that its bound view redraws.
        premiumItem?.notifyPropertyChanged(49)
        premiumItem?.notifyPropertyChanged(65)
        premiumItem?.notifyPropertyChanged(52)
        premiumItem?.notifyPropertyChanged(75)
        premiumItem?.notifyPropertyChanged(10)
        premiumItem?.notifyPropertyChanged(9)
        premiumItem?.notifyPropertyChanged(8)
        premiumItem?.notifyPropertyChanged(56)
        premiumItem?.notifyPropertyChanged(74)

        // Either the premiumTitle or the restoreLabel row counts as the premium section being
        // shown.
        val hasPremiumSection = items.any {
            it is SettingItem && (it.settingName == model.premiumTitle || it.settingName == model.restoreLabel)
        }
        val liveData = model.settingsItems

        if (isPremium && hasPremiumSection) {
            // Mutates the same list, then reassigns it so observers fire.
            items.removeAll(SettingsItemFilter(model))
            liveData.value = items
        } else if (!isPremium && !hasPremiumSection) {
            // If the header is found at index 3, the rows go to 4 and 5; if there is no header, -1
            // places them at 0 and 1.
            var index = items.indexOfFirst { it is SettingCategoryItem && it.category == model.premiumTitle }
            val settingItem = SettingItem(model.premiumTitle, R.color.orange, 8, 0)
            settingItem.onChange = EnableSettingFlagAction(model)
            items.add(index + 1, settingItem)
            val accountItem = SettingItem(model.restoreLabel, minValue = 8)
            accountItem.onChange = SettingsFlagAction(model)
            items.add(index + 2, accountItem)
            liveData.value = items
        }
    }
}
