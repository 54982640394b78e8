/*
 * Builds the home screen list once the purchase status in CustomerInfo is known, then posts it to
 * the view model's shortcuts LiveData. Inside viewModelScope it copies the base items, then walks
 * the sections in order, and each section name adds its own rows or changes rows already added.
 * The friend section can only flag a DashboardStatsItem already in the list. The user shortcut
 * section replaces the stored shortcuts and sets the pending count that the edit button reads. The
 * live session item is held back until all sections are done, and a quote always goes last.
 */
package com.evnelio.app.viewmodel

import android.view.View
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.DataConverter
import com.evnelio.app.model.HomeScreenSection
import com.evnelio.app.model.QuoteLibrary
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.UiHelpers
import com.evnelio.app.util.capitalize
import com.revenuecat.purchases.CustomerInfo
import java.text.DecimalFormat
import kotlinx.coroutines.launch

internal class HomeCustomerInfoLambda2(
    private val homeViewModel: HomeViewModel,
    private val items: ArrayList<ListItem>,
    private val sections: ArrayList<HomeScreenSection>?
) : (CustomerInfo) -> Unit {

    override fun invoke(customerInfo: CustomerInfo) {
        val premium = AppUtils.isPremium(customerInfo)
        homeViewModel.viewModelScope.launch {
            val result = ArrayList<ListItem>()
            result.addAll(items)
            // Reset so that, if no shortcut list arrives, the edit button compares 0 with the
            // limit and stays enabled.
            homeViewModel.pendingCount = 0
            // The live shortcut item is inserted at position 1 once all sections are processed
            var liveItem: ListItem? = null

            sections?.forEach { section ->
                when (section.sectionName) {
                    "recentActivity" -> {
                        val header = TimerSetupFooterItem()
                        header.callback = HomeStatsNavigationLambda(homeViewModel)
                        result.add(header)

                        val activities = section.recentActivity
                        if (!activities.isNullOrEmpty()) {
                            activities.forEach { activity ->
                                val startTs = (activity.startDate?.toLong() ?: 0) * 1000L
                                val endTs = (activity.endDate?.toLong() ?: 0) * 1000L
                                // The month and day use formatTimestamp, while the start and end
                                // times use formatTimestampCanada.
                                val month = AppUtils.formatTimestamp(startTs, "MMM d")
                                val start = AppUtils.formatTimestampCanada(startTs, "HH:mm")
                                val end = AppUtils.formatTimestampCanada(endTs, "HH:mm")
                                val colorRes = UiHelpers.getTagColorRes(activity.colorID)
                                // A colorID switches which of the two views the SessionItem shows:
                                // the first when it is present, the second when it is absent.
                                // Exactly one of the two is ever visible.
                                val useTag = activity.colorID != null
                                val tag = activity.tag?.capitalize() ?: "N/A"
                                val duration = AppUtils.formatDurationWithDefaults(activity.duration ?: 0)
                                // The time label is the month and day, then the start and end
                                // times joined by a hyphen.
                                val time = "$month $start-$end"
                                val item = SessionItem(
                                    activity.activityID,
                                    tag, duration,
                                    time, colorRes,
                                    if (useTag) View.VISIBLE else View.GONE,
                                    if (useTag) View.GONE else View.VISIBLE,
                                    0
                                )
                                item.callback = HomeStateUpdater(homeViewModel)
                                result.add(item)
                            }
                        } else {
                            // A null or empty list gets a single TimerSetupHeaderItem in place of
                            // session rows.
                            result.add(TimerSetupHeaderItem())
                        }

                        val footer = ListItemBinding()
                        footer.onClick = HomeShowBannerAction(homeViewModel)
                        result.add(footer)
                    }
                    "friendActivity" -> {
                        val activities = section.firstThreeFriends
                        if (activities != null) {
                            var showFlag = false
                            // The flag is raised if any friend has a relationshipId without
                            // "00000000" and an activity time newer than the stored one. Each
                            // check uses the stored value from before this update.
                            activities.forEach { activity ->
                                if (activity.relationshipId != null &&
                                    !activity.relationshipId.contains("00000000") &&
                                    (activity.lastActivityTime != null &&
                                     activity.lastActivityTime > UserInfo.lastActivityTime)
                                ) {
                                    showFlag = true
                                }
                            }
                            activities.lastOrNull()?.let {
                                // The stored time comes from the last entry only, not from the
                                // largest time. If that entry has no time it becomes -1, so any
                                // later non-null time counts as newer.
                                UserInfo.lastActivityTime = it.lastActivityTime ?: -1L
                            }
                            // Only rows added before this section are searched, so the flag is set
                            // only if the base items or earlier sections supplied a
                            // DashboardStatsItem.
                            val flagItem = result.firstOrNull { it is DashboardStatsItem }
                            if (flagItem is DashboardStatsItem) {
                                flagItem.isPinned = showFlag
                                flagItem.notifyPropertyChanged(66)
                            }
                        }
                    }
                    "userShortcuts" -> {
                        val shortcuts = section.shortcuts
                        if (shortcuts != null) {
                            // The edit button below is enabled or disabled from this count.
                            homeViewModel.pendingCount = shortcuts.size
                            val converted = DataConverter.remoteShortcutsToFull(shortcuts)
                            homeViewModel.shortcutReminderEvent.value = converted
                            // collect suspends until the flow completes, so the shortcut items
                            // below are added only after InsertShortcutsCollector has run.
                            homeViewModel.repository.clearShortcuts()
                                .collect(InsertShortcutsCollector(homeViewModel, converted))
                            result.addAll(homeViewModel.buildItems(converted, premium))
                        }
                        // Free users may have 2 shortcuts and premium users 8. A free user with 2
                        // shortcuts gets 2 < 2, which is false.
                        val max = if (premium) 8 else 2
                        // The label shows "DONE" while edit mode is on and "EDIT" otherwise.
                        val editBtn = EditButtonItem(
                            homeViewModel.editMode,
                            if (homeViewModel.editMode) "DONE" else "EDIT",
                            homeViewModel.pendingCount < max
                        )
                        editBtn.onEdit = HomeResetLambda(homeViewModel)
                        editBtn.onDelete = HomeToggleLambda(homeViewModel)
                        editBtn.onCancel = ShowMoreShortcutsAction(homeViewModel)
                        result.add(editBtn)
                        val layout = LayoutItemModel()
                        layout.callback = ShowHomeFlagAction(homeViewModel)
                        result.add(layout)
                    }
                    "liveShortcuts" -> {
                        // Without a library shortcut the defaults are a count of 0, the tag
                        // "Study" and a goal of 3600.
                        val count = section.libraryShortcut?.liveCount ?: 0
                        val tag = section.libraryShortcut?.tag ?: "Study"
                        val goal = section.libraryShortcut?.goal ?: 3600
                        // The pattern groups digits with commas, so 1234567 becomes "1,234,567".
                        val countStr = DecimalFormat("#,###,###").format(count)
                        // Only a count of exactly 1 uses "other", so 0 reads "Study live with 0
                        // others".
                        val desc = "Study live with $countStr ${if (count == 1) "other" else "others"}"
                        val live = LiveSessionItem(desc, tag, goal, count)
                        // If more than one live section arrives, the last one wins.
                        liveItem = live
                        live.onClick = HomeCustomerInfoLambda(homeViewModel)
                    }
                }
            }

            // The live item goes in at index 1, right after whatever entry is first, ahead of the
            // rows that follow.
            liveItem?.let { result.add(1, it) }
            val quote = QuoteLibrary.INSTANCE.currentQuote
            // The quote's author is prefixed with "~".
            result.add(QuoteItem(quote.first, "~" + quote.second))
            homeViewModel.shortcuts.postValue(result)
        }
    }
}
