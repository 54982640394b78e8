/*
 * Builds the settings screen as a list of rows in init and exposes it once through settingsItems.
 * Navigation rows raise a one-shot SingleLiveEvent for the screen to act on. The two toggles under
 * Timer settings write straight into UserInfo inside a bulk edit, log an analytics event and
 * relabel themselves. logOut clears local state and credentials before starting background
 * cleanup. restorePurchases asks RevenueCat for customer info and passes it to
 * SettingsSubscriptionHandler.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.R
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.Avatar
import com.evnelio.app.util.Country
import com.google.android.material.switchmaterial.SwitchMaterial
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

class SettingsViewModel(val repository: EvnelioRepository) : ViewModel() {
    val accountTitle = "Your account"
    val premiumTitle = "Evnelio Premium"
    val restoreLabel = "Restore premium access"
    val settingsItems = MutableLiveData<ArrayList<ListItem>>(ArrayList())
    /**
     * Every setter in this class writes true to these one-shot events, so only the firing itself
     * carries meaning.
     */
    val profileClickEvent = SingleLiveEvent<Boolean>()
    val restoreClickEvent = SingleLiveEvent<Boolean>()
    val upgradeClickEvent = SingleLiveEvent<Boolean>()
    val editProfileEvent = SingleLiveEvent<Boolean>()
    val premiumEvent = SingleLiveEvent<Boolean>()
    val manageAccountEvent = SingleLiveEvent<Boolean>()
    val followingEvent = SingleLiveEvent<Boolean>()
    val blockedUsersEvent = SingleLiveEvent<Boolean>()
    val manageTagsEvent = SingleLiveEvent<Boolean>()
    val privacyPolicyEvent = SingleLiveEvent<Boolean>()
    val instagramEvent = SingleLiveEvent<Boolean>()
    val discordEvent = SingleLiveEvent<Boolean>()
    val youtubeEvent = SingleLiveEvent<Boolean>()
    val faqEvent = SingleLiveEvent<Boolean>()
    val logoutEvent = SingleLiveEvent<Boolean>()
    val logoutCompleteEvent = SingleLiveEvent<Boolean>()

    init {
        val items = ArrayList<ListItem>()
        val offsetMs: Long =
            TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()
        val timezoneHours: Long = TimeUnit.HOURS.convert(offsetMs, TimeUnit.MILLISECONDS)
        val avatar = Avatar.findCurrentUserAvatar(UserInfo.avatarID)
        // Matches the stored country code case-insensitively with Locale.ROOT, so a code of US
        // finds a stored us. A null countryCode matches nothing, and the row then shows N/A.
        val countryInfo = Country.getCountries().find {
            it.code.lowercase(Locale.ROOT) == UserInfo.countryCode?.lowercase(
                Locale.ROOT
            )
        }
        // Header row. The initial is the first character of firstName, or an empty string when the
        // name is empty. avatarColor from UserInfo takes precedence over the avatar's default
        // colour when it is set. The last argument records whether a username exists.
        val commonItem = AppInfoItem(
            UserInfo.firstName,
            UserInfo.firstName.firstOrNull()?.toString() ?: "",
            "Version 4.2.20 (359)",
            if (countryInfo != null) "${countryInfo.flag} ${countryInfo.name}" else "N/A",
            false,
            "@${UserInfo.profileUsername}",
            avatar.avatarRes,
            avatar.ringRes,
            UserInfo.avatarColor ?: avatar.color,
            UserInfo.profileUsername != null
        )
        commonItem.onClick = {
            profileClickEvent.value = true
        }
        // An enabled header opens premium. Otherwise the handler falls back to the passed item's
        // onClick, which for this row raises profileClickEvent.
        commonItem.onChange = { item ->
            if (item.enabled) {
                premiumEvent.value = true
            } else {
                item.onClick?.invoke()
            }
        }
        items.add(commonItem)
        items.add(SettingCategoryItem("Timer settings"))
        // The label and switch start from the inverted stored flag: multitaskDisabled false gives
        // visible and a switch that is on.
        var name = "Multitask mode - ${if (!UserInfo.multitaskDisabled) "visible" else "hidden"}"
        var enabled = !UserInfo.multitaskDisabled
        val saveMultitaskItem = ToggleSettingItem(name, enabled = enabled)
        // A checked switch stores multitaskDisabled = false. The write sits in a bulk edit that is
        // cancelled and rethrown on failure, and committed with a blocking call otherwise. If the
        // view is not a SwitchMaterial, nothing is stored, but the analytics event and the relabel
        // still run from the current value.
        saveMultitaskItem.listener = { item, view ->
            val toggle =  view as? SwitchMaterial
            if (toggle != null) {
                UserInfo.beginBulkEdit()
                try {
                    UserInfo.multitaskDisabled = !toggle.isChecked
                } catch (e: Exception) {
                    UserInfo.cancelBulkEdit()
                    throw e
                }
                UserInfo.blockingCommitBulkEdit()
            }
            if (UserInfo.multitaskDisabled) {
                // Runs after the commit, so it reports the stored value: unchecking stores true,
                // logs disable multitask and relabels the row as hidden.
                Analytics.track("disable multitask", null)
            } else {
                Analytics.track("enable multitask", null)
            }
            item.settingName ="Multitask mode - ${if (!UserInfo.multitaskDisabled) "visible" else "hidden"}"
            item.enabled =  !UserInfo.multitaskDisabled
            // refresh the bound fields by their data-binding ids
            item.notifyPropertyChanged(86)
            item.notifyPropertyChanged(85)
        }
        items.add(saveMultitaskItem)

        // Reuses the name and enabled vars. The multitask item received its own values when
        // constructed, so reassigning them here leaves that row unchanged.
        enabled = UserInfo.timerCountUp
        name = "Timer direction - ${if (UserInfo.timerCountUp) "counts up" else "counts down"}"
        val saveTimerDirectionItem = ToggleSettingItem(name, enabled = enabled)
        // Mirrors the multitask toggle without inversion. Checked stores timerCountUp true, logs
        // enable timer count up and relabels to counts up. Unchecked logs enable timer count down.
        saveTimerDirectionItem.listener = { item, view ->
            val toggle =  view as? SwitchMaterial
            if (toggle != null) {
                UserInfo.beginBulkEdit()
                try {
                    UserInfo.timerCountUp = toggle.isChecked
                } catch (e: Exception) {
                    UserInfo.cancelBulkEdit()
                    throw e
                }
                UserInfo.blockingCommitBulkEdit()
            }
            if (UserInfo.timerCountUp) {
                Analytics.track("enable timer count up", null)
            } else {
                Analytics.track("enable timer count down", null)
            }
            item.settingName ="Timer direction - ${if (UserInfo.timerCountUp) "counts up" else "counts down"}"
            item.enabled =  UserInfo.timerCountUp
            // refresh the bound fields by their data-binding ids
            item.notifyPropertyChanged(86)
            item.notifyPropertyChanged(85)
        }
        items.add(saveTimerDirectionItem)
        items.add(SettingCategoryItem(accountTitle))
        // Account rows and the logout row pass minValue = 8, while community, tags and about rows
        // pass 0. The logout row also passes R.color.negative as its second argument.
        val editProfileItem = SettingItem(
            "Edit profile",
            minValue = 8
        )
        editProfileItem.onChange = {
            editProfileEvent.value = true
        }
        items.add(editProfileItem)
        val manageAccountItem = SettingItem(
            "Manage account",
            minValue = 8
        )
        manageAccountItem.onChange = {
            manageAccountEvent.value = true
        }
        items.add(manageAccountItem)
        val contactItem = SettingItem(
            "Contact support",
            minValue = 8
        )
        // SupportChatAction is an object implementing () -> Unit, so it serves directly as this
        // row's handler.
        contactItem.onChange = SupportChatAction
        items.add(contactItem)
        items.add(SettingCategoryItem("Community"))
        val followItem = SettingItem("Following/followers", minValue = 0)
        followItem.onChange = {
            followingEvent.value = true
        }
        items.add(followItem)
        val viewBlockedItem = SettingItem("View blocked users", minValue = 0)
        viewBlockedItem.onChange = {
            blockedUsersEvent.value = true
        }
        items.add(viewBlockedItem)
        items.add(SettingCategoryItem("Stats & tags"))
        val manageTagsItem = SettingItem("Manage task tags", minValue = 0)
        manageTagsItem.onChange = {
            manageTagsEvent.value = true
        }
        items.add(manageTagsItem)
        items.add(SettingCategoryItem("About Evnelio"))
        val privacyPolicy = SettingItem("Privacy policy & terms of use", minValue = 0)
        privacyPolicy.onChange = {
            privacyPolicyEvent.value = true
        }
        items.add(privacyPolicy)
        val instagramItem = SettingItem("Instagram", minValue = 0)
        instagramItem.onChange = {
            instagramEvent.value = true
        }
        items.add(instagramItem)
        val discordItem = SettingItem("Discord", minValue = 0)
        discordItem.onChange = {
            discordEvent.value = true
        }
        items.add(discordItem)
        val youtubeItem = SettingItem("Youtube", minValue = 0)
        youtubeItem.onChange = {
            youtubeEvent.value = true
        }
        items.add(youtubeItem)
        val faqItem = SettingItem("FAQ", minValue = 0)
        faqItem.onChange = {
            faqEvent.value = true
        }
        items.add(faqItem)
        items.add(SettingCategoryItem(""))
        val logoutItem = SettingItem(
            "Log out",
            R.color.negative,
            minValue = 8
        )
        logoutItem.onChange = {
            logoutEvent.value = true
        }
        items.add(logoutItem)
        // Observers may first receive the empty initial list. postValue delivers the filled one
        // later on the main thread.
        settingsItems.postValue(items)
    }

    /**
     * Local user data and credentials are cleared synchronously. The stored tags and shortcuts are
     * cleared in the background, and the completion event fires without waiting for it.
     */
    fun logOut() {
        UserInfo.logout()
        repository.clearCredentials()
        viewModelScope.launch(block = LogoutTask(this))
        logoutCompleteEvent.value = true
    }

    /**
     * Only a success callback is supplied. SettingsSubscriptionHandler, built with this view
     * model, receives the fetched customer info.
     */
    fun restorePurchases() {
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = SettingsSubscriptionHandler(this)
        )
    }

    /**
     * Called once a restore has finished, so the premium rows follow the restored status.
     */
    fun onPurchasesRestored() {
        // Repeats the same customer-info fetch by calling restorePurchases and adds no handling of
        // its own.
        restorePurchases()
    }

}
