/*
 * Drives the home screen list: it turns stored shortcuts into row items, places the one-off and
 * pomodoro timer rows among them at indices kept in UserInfo, and publishes the result through the
 * shortcuts LiveData. applyEditMode switches the row visibilities when editMode changes.
 * assignPositions renumbers the rows, sets their up/down arrows and, when asked, saves shortcut
 * positions. Dialog callbacks update the daily goal and confirm deletions, and one-shot
 * SingleLiveEvent fields carry navigation, dialog and error signals to the view. A coroutine
 * started outside edit mode keeps elapsedTime in step with today's focus time from the repository.
 */
package com.evnelio.app.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chibatching.kotpref.blockingBulk
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.ShortcutTheme
import com.evnelio.app.util.ThemeColor
import com.evnelio.app.util.capitalize
import com.evnelio.app.view.ui.dialogs.ConfirmationType
import com.evnelio.app.view.ui.dialogs.DurationListener
import com.evnelio.app.view.ui.dialogs.TagDialogListener
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import shortcutmodel.ListShortcut
import shortcutmodel.Shortcut
import com.evnelio.app.model.HomeFeed
import java.time.LocalTime
import java.util.BitSet

/**
 * Serves as the listener for the duration and tag dialogs, so those dialogs call durationChanged
 * and onTagDeleted directly on this instance.
 */
class HomeViewModel(val repository: EvnelioRepository) : ViewModel(), DurationListener, TagDialogListener {

    // edit-mode flag
    var editMode = false
    // coroutine that keeps elapsedTime up to date while not editing
    var timerJob: Job? = null
    /**
     * Latest value from the repository's today-focus-time flow; timerJob writes it and
     * durationChanged reads it as the numerator of the goal percentage.
     */
    var elapsedTime = 0
    /**
     * Starts at DEFAULT_FLAG, which is 0.
     */
    var pendingCount = DEFAULT_FLAG

    // rows shown on the home screen
    val shortcuts = MutableLiveData<ArrayList<ListItem>>(ArrayList())
    // Request state of uploading the shortcut order.
    @JvmField val statusText = MutableLiveData<NetworkResult<*>?>()
    val liveShortcuts = MutableLiveData<ArrayList<ListShortcut>>()

    // ── oneoff timer (custom duration) ──
    lateinit var customTimerVM: ListRowItem

    // ── timer setup item (pomodoro) ──
    lateinit var pomodoroTimerVM: TimerSetupItem

    // ui events
    val navigateEvent = SingleLiveEvent<NetworkResult<HomeFeed>>()
    /**
     * Same object as navigateEvent under a second name, so observing either one sees the same
     * events; dialog below aliases dialogEvent the same way.
     */
    val navigate: SingleLiveEvent<NetworkResult<HomeFeed>> = navigateEvent
    private val elapsedTimer = MutableLiveData<Any>()
    @JvmField val dialogEvent = SingleLiveEvent<Any>()
    val dialog: SingleLiveEvent<Any> = dialogEvent
    val toastEvent = SingleLiveEvent<Boolean>()
    val snackbarEvent = SingleLiveEvent<Boolean>()
    val shareEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<Boolean>()
    val resetEvent = SingleLiveEvent<Boolean>()
    val editShortcutEvent = SingleLiveEvent<String>()
    /**
     * Holds data as well as signalling: onTagDeleted reads its current value to learn which
     * shortcut a confirmed delete refers to.
     */
    val pendingDeleteId = SingleLiveEvent<String>()
    val openPurchaseEvent = SingleLiveEvent<Boolean>()
    val showPaywallEvent = SingleLiveEvent<Boolean>()
    val openSettingsEvent = SingleLiveEvent<String>()
    val showErrorEvent = SingleLiveEvent<String>()
    val refreshEvent = SingleLiveEvent<Any>()
    val clearEvent = SingleLiveEvent<Boolean>()
    // Shortcuts whose reminders are to be scheduled again.
    val shortcutReminderEvent = SingleLiveEvent<ArrayList<Shortcut>>()
    private val extraEvent = SingleLiveEvent<Any>()

    /**
     * Both timer rows must exist before loadItems runs, because building rows reads the lateinit
     * customTimerVM and pomodoroTimerVM; editMode is still false here, so both rows start in
     * normal layout.
     */
    init {
        // In edit mode the row is visible even when it is hidden; outside edit mode,
        // oneOffTimerHidden removes it from view. The pomodoro row below follows the same rule
        // with its own flag.
        customTimerVM = ListRowItem(
            -1,
            if (editMode) View.VISIBLE else View.GONE,
            if (editMode) View.GONE else View.VISIBLE,
            if (!editMode && UserInfo.oneOffTimerHidden) View.GONE else View.VISIBLE,
            UserInfo.oneOffTimerHidden,
            View.INVISIBLE,
            View.INVISIBLE
        )
        // Each handler receives this view model so it can call back into it.
        customTimerVM.onClick = HomeRefreshSetter(this)
        customTimerVM.onLongClick = ToggleOneOffTimerAction(this)

        pomodoroTimerVM = TimerSetupItem(
            -1,
            if (editMode) View.VISIBLE else View.GONE,
            if (editMode) View.GONE else View.VISIBLE,
            if (!editMode && UserInfo.pomodoroTimerHidden) View.GONE else View.VISIBLE,
            UserInfo.pomodoroTimerHidden,
            View.VISIBLE,
            View.VISIBLE
        )
        pomodoroTimerVM.onClick = HomeTooltipAction(this)
        pomodoroTimerVM.onLongClick = PomodoroTimerToggle(this)

        loadItems()
    }

    /**
     * Builds the timer and shortcut rows, placing both timers at their stored indices.
     * Unless [showAll] is set, only the first two shortcuts are included.
     */
    fun buildShortcutItems(shortcutList: ArrayList<ListShortcut>, showAll: Boolean): ArrayList<ListItem> {
        val items = ArrayList<ListItem>()
        val editVisibility = if (editMode) View.VISIBLE else View.GONE
        val normalVisibility = if (editMode) View.GONE else View.VISIBLE
        // Sorts the caller's list in place by position. A null position sorts first, and the timer
        // checks treat null as Int.MAX_VALUE, so the first such shortcut pulls in any timer not
        // yet added.
        shortcutList.sortBy { it.position }
        var customTimerAdded = false
        var pomodoroTimerAdded = false
        // With no shortcuts both timers are added, ordered by stored index; on a tie the one-off
        // timer comes first.
        if (shortcutList.isEmpty()) {
            if (UserInfo.pomodoroTimerIndex < UserInfo.oneOffTimerIndex) {
                items.add(pomodoroTimerVM)
                pomodoroTimerAdded = true
            }
            items.add(customTimerVM)
            if (!pomodoroTimerAdded) {
                items.add(pomodoroTimerVM)
                pomodoroTimerAdded = true
            }
            customTimerAdded = true
        }
        // A timer goes before the first shortcut whose position is at least the timer's stored
        // index. Example: oneOffTimerIndex 1, pomodoroTimerIndex 3 and shortcuts at 0, 2, 4 give
        // row0, one-off, row2, pomodoro, row4.
        for ((index, shortcut) in shortcutList.withIndex()) {
            // When collapsed, only two shortcuts are shown; timers whose index lies beyond them
            // are appended after the loop.
            if (!showAll && index >= 2) break
            if (!customTimerAdded && UserInfo.oneOffTimerIndex <= (shortcut.position ?: Int.MAX_VALUE)) {
                // Checked here too, so the pomodoro row goes first when its index is lower than
                // the one-off's and both fall before this shortcut.
                if (!pomodoroTimerAdded && UserInfo.pomodoroTimerIndex < UserInfo.oneOffTimerIndex) {
                    items.add(pomodoroTimerVM)
                    pomodoroTimerAdded = true
                }
                items.add(customTimerVM)
                customTimerAdded = true
            }
            if (!pomodoroTimerAdded && UserInfo.pomodoroTimerIndex <= (shortcut.position ?: Int.MAX_VALUE)) {
                items.add(pomodoroTimerVM)
                pomodoroTimerAdded = true
            }
            val schedule = describeSchedule(shortcut)
            val stopwatchVisibility = if (shortcut.isStopwatch) View.GONE else View.VISIBLE
            val reminderVisibility =
                if (shortcut.reminderEnabled == true && shortcut.reminderID != null) View.VISIBLE else View.GONE
            // unknown colour names fall back to the red theme
            val colorName = shortcut.themeName
            val theme = if (colorName != null) {
                try {
                    ShortcutTheme.findByType(ThemeColor.valueOf(colorName))
                } catch (e: Exception) {
                    ShortcutTheme.findByType(ThemeColor.red)
                }
            } else {
                ShortcutTheme.findByType(ThemeColor.red)
            }
            val duration = shortcut.goal
            // A missing goal counts as 0 for both the stored duration and its formatted text.
            val row = ShortcutItem(
                -1,
                shortcut.shortcutID,
                shortcut.tag,
                duration ?: 0,
                shortcut.tag.capitalize(),
                AppUtils.formatDuration(duration ?: 0),
                schedule,
                reminderVisibility,
                stopwatchVisibility,
                theme?.fillColor ?: 2131035102,
                theme?.strokeColor ?: 2131035099,
                if (shortcut.isStopwatch) 2131165544 else 2131165569,
                theme?.accentColor ?: 2131034208,
                editVisibility,
                normalVisibility,
                View.INVISIBLE,
                View.INVISIBLE
            )
            row.onClick = ShortcutClickAction(this, shortcut)
            row.onLongClick = HomeStateSetter(this, shortcut)
            items.add(row)
        }
        // Timers still missing after the loop go at the end, with the pomodoro first only when its
        // index is strictly lower.
        if (!customTimerAdded) {
            if (!pomodoroTimerAdded && UserInfo.pomodoroTimerIndex < UserInfo.oneOffTimerIndex) {
                items.add(pomodoroTimerVM)
                pomodoroTimerAdded = true
            }
            items.add(customTimerVM)
        }
        if (!pomodoroTimerAdded) {
            items.add(pomodoroTimerVM)
        }
        // Renumbers the rows and, when all rows are shown, writes the timers' new indices back to
        // UserInfo. No shortcut positions are persisted because isUpdate is false.
        val storedOneOffIndex = UserInfo.oneOffTimerIndex
        val storedPomodoroIndex = UserInfo.pomodoroTimerIndex
        // assignPositions overwrites both UserInfo timer indices. In the collapsed view those
        // positions cover only the shortened list, so the saved values are restored.
        assignPositions(items, false)
        if (!showAll) {
            UserInfo.oneOffTimerIndex = storedOneOffIndex
            UserInfo.pomodoroTimerIndex = storedPomodoroIndex
        }
        // applyEditMode works on the list currently held by shortcuts, not on the items returned
        // here. It also restarts the focus-time job when not editing.
        applyEditMode()
        return items
    }

    suspend fun loadShortcuts(headerItems: ArrayList<ListItem>) {
        val items = ArrayList<ListItem>()
        items.addAll(headerItems)
        // Builds a fresh one-off timer row in the non-edit layout for this list instead of reusing
        // customTimerVM.
        val oneOffTimer = ListRowItem(
            -1,
            View.GONE,
            View.VISIBLE,
            if (UserInfo.oneOffTimerHidden) View.GONE else View.VISIBLE,
            UserInfo.oneOffTimerHidden,
            View.VISIBLE,
            View.VISIBLE
        )
        oneOffTimer.onClick = HomeRefreshSetter(this)
        items.add(oneOffTimer)
        // collect suspends until the repository flow completes, and the collector appends to the
        // same items list before it is posted.
        repository.getAllLocalShortcuts().collect(HomeRowsCollector(this, items, false))
        // postValue allows publishing from a background thread.
        shortcuts.postValue(items)
    }

    fun onShortcutClicked(shortcut: ListShortcut) {
        if (editMode) {
            editShortcutEvent.value = shortcut.shortcutID
        } else {
            // Outside edit mode, a click first fetches RevenueCat customer info. The callback
            // receives the tag, the goal (0 when missing) and the stopwatch flag.
            Purchases.sharedInstance.getCustomerInfoWith(
                onSuccess = EntitlementCheckCallback(this, shortcut.tag, shortcut.goal ?: 0, shortcut.isStopwatch, false, 0)
            )
        }
    }

    fun refreshTimers() {
        // Does nothing until a list has been published.
        val items = shortcuts.value ?: return
        for (item in items) {
            when (item) {
                is TimerSetupItem -> {
                    item.selected = UserInfo.pomodoroTimerHidden
                    item.notifyPropertyChanged(50)
                }
                is ListRowItem -> {
                    item.selected = UserInfo.oneOffTimerHidden
                    item.notifyPropertyChanged(50)
                }
            }
        }
    }

    override fun durationChanged(hours: Int, minutes: Int) {
        // Example: 1 hour and 30 minutes gives 90, which blockingBulk writes to UserInfo.goalTime
        // synchronously.
        val totalMinutes = (hours * 60) + minutes
        UserInfo.blockingBulk {
            goalTime = totalMinutes
        }
        // update the dashboard stats card with new goal progress
        val currentShortcuts = shortcuts.value ?: return
        val stats = currentShortcuts.filterIsInstance<DashboardStatsItem>().firstOrNull()
        if (stats != null) {
            stats.goalToday = "/" + AppUtils.formatDuration(totalMinutes * 60, compact = true)
            val goal = UserInfo.goalTime
            // The result is a percentage of the goal: elapsedTime 45 against goal 90 gives 50, and
            // a negative value on either side gives 0.
            stats.streak = if (elapsedTime >= 0 && goal >= 0) {
                ((elapsedTime.toFloat() / goal) * 100).toInt()
            } else 0
        }
        // Notifications go out only when a stats row exists.
        stats?.notifyPropertyChanged(44)
        stats?.notifyPropertyChanged(76)
    }

    override fun onTagSaved(confirmID: ConfirmationType) {
    }

    override fun onTagDeleted(confirmID: ConfirmationType) {
        if (confirmID == ConfirmationType.DeleteShortcut) {
            val id = pendingDeleteId.value
            // Uses the last value set on pendingDeleteId; other confirmation types are ignored.
            if (id != null) viewModelScope.launch { deleteShortcutCoroutine2(id) }
        }
    }

    val greeting: String get() {
        val hour = LocalTime.now().hour
        // Hours 6–11 map to morning, 12–16 to afternoon and 17–21 to evening; 22 through 5 fall
        // through to night.
        return when {
            hour in 6 until 12 -> "good morning,"
            hour in 12 until 17 -> "good afternoon,"
            hour in 17 until 22 -> "good evening,"
            else -> "good night,"
        }
    }

    fun loadItems() {
        // Runs in viewModelScope, so loading is cancelled when the view model is cleared.
        viewModelScope.launch {
            loadHomeFeed()
        }
    }

    /** Updates every row for the current edit mode and restarts the elapsed-time job when not editing. */
    fun applyEditMode() {
        if (!editMode) {
            // Cancels the previous job first so that only one collector writes elapsedTime.
            timerJob?.cancel()
            timerJob = viewModelScope.launch {
                repository.getTodayFocusTime().collect { elapsedTime = it }
            }
        }
        val items = shortcuts.value ?: return
        for (item in items) {
            when (item) {
                is EditButtonItem -> {
                    item.enabled = editMode
                    item.editButtonText = if (item.enabled) "DONE" else "EDIT"
                    item.notifyPropertyChanged(38)
                    item.notifyPropertyChanged(39)
                }
                is ShortcutItem -> {
                    // Shortcut rows swap their two visibility fields, so edit-only and normal-only
                    // views are never shown together.
                    item.startMinute = if (editMode) View.VISIBLE else View.GONE
                    item.endMinute = if (editMode) View.GONE else View.VISIBLE
                    item.notifyPropertyChanged(3)
                    item.notifyPropertyChanged(34)
                }
                is TimerSetupItem -> {
                    item.minutes = if (editMode) View.VISIBLE else View.GONE
                    item.seconds = if (editMode) View.GONE else View.VISIBLE
                    // A hidden pomodoro row disappears only outside edit mode; in edit mode it is
                    // shown regardless.
                    item.breakMinutes = if (!editMode && UserInfo.pomodoroTimerHidden) View.GONE else View.VISIBLE
                    item.notifyPropertyChanged(3)
                    item.notifyPropertyChanged(34)
                    item.notifyPropertyChanged(114)
                }
                is ListRowItem -> {
                    item.titleRes = if (editMode) View.VISIBLE else View.GONE
                    item.iconRes = if (editMode) View.GONE else View.VISIBLE
                    item.badgeCount = if (!editMode && UserInfo.oneOffTimerHidden) View.GONE else View.VISIBLE
                    item.notifyPropertyChanged(3)
                    item.notifyPropertyChanged(34)
                    item.notifyPropertyChanged(114)
                }
            }
        }
    }

    /** Builds the shortcut rows from shortcuts in their server form, as [buildShortcutItems] does. */
    fun buildItems(shortcutList: ArrayList<Shortcut>, showAll: Boolean): ArrayList<ListItem> {
        val listShortcuts = ArrayList<ListShortcut>()
        for (s in shortcutList) {
            // Copies fields one by one into new ListShortcut objects, so sorting inside
            // buildShortcutItems leaves the caller's list untouched.
            listShortcuts.add(ListShortcut(s.tag, s.goal, s.themeName, s.position, s.isHidden, s.isStopwatch, s.shortcutID,
                s.reminderID, s.reminderEnabled, s.reminderDaysOfWeek, s.reminderTimeOfDay))
        }
        return buildShortcutItems(listShortcuts, showAll)
    }

    /** Reloads customer info when the stored shortcuts are flagged as outdated. */
    fun checkShortcutUpdates() {
        // Queries RevenueCat only when the flag is set.
        if (UserInfo.shortcutsNeedUpdate) {
            Purchases.sharedInstance.getCustomerInfoWith(
                onSuccess = PremiumCheckCallback(this)
            )
        }
    }

    /** Reassign positions and update handlers after a reorder. */
    fun assignPositions(list: ArrayList<ListItem>, isUpdate: Boolean) {
        // Only ActionViewModel rows are counted and numbered; other rows keep their own state and
        // do not shift positions.
        val total = list.count { it is ActionViewModel }
        var position = 0
        for (item in list) {
            if (item is ActionViewModel) {
                item.position = position
                // Timer rows also write their new index to UserInfo, so every call saves the timer
                // order.
                when (item) {
                    is TimerSetupItem -> UserInfo.pomodoroTimerIndex = position
                    is ListRowItem -> UserInfo.oneOffTimerIndex = position
                }
                item.moveUpHandler = MoveUpHandler(this)
                item.moveDownHandler = MoveDownHandler(this)
                when {
                    // The first row gets no up arrow and the last no down arrow. With a single row
                    // the first branch wins, so its down arrow stays visible.
                    position == 0 -> {
                        item.upVisibility = View.INVISIBLE
                        item.downVisibility = View.VISIBLE
                    }
                    position == total - 1 -> {
                        item.upVisibility = View.VISIBLE
                        item.downVisibility = View.INVISIBLE
                    }
                    else -> {
                        item.upVisibility = View.VISIBLE
                        item.downVisibility = View.VISIBLE
                    }
                }
                item.notifyPropertyChanged(63)
                item.notifyPropertyChanged(62)
                // With isUpdate, each shortcut row's new position is saved in its own coroutine.
                if (isUpdate && item is ShortcutItem) {
                    viewModelScope.launch { updateShortcutPositionContinuation(this@HomeViewModel, item) }
                }
                position++
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /** Describes a shortcut's reminder days and time, or its kind when no reminder is set. */
        fun describeSchedule(shortcut: ListShortcut): String {
            // Schedule text is built only when the reminder is enabled, has an id, and has both
            // days and time; otherwise the shortcut's kind is returned.
            if (shortcut.reminderEnabled == true && shortcut.reminderID != null) {
                val days = shortcut.reminderDaysOfWeek
                val time = shortcut.reminderTimeOfDay
                if (days != null && time != null) {
                    // bit 0 is Sunday, bit 6 is Saturday
                    val set = BitSet.valueOf(longArrayOf(days.toLong()))
                    // The time is read as hour and minute separated by a colon.
                    val parts = time.split(":")
                    // length() is above 0 whenever any bit is set, so a mask with bits only above
                    // 6 passes here and reaches the no-reminder text below.
                    if (parts.size > 1 && set.length() > 0) {
                        val hour = parts[0].toInt()
                        val minute = parts[1].toInt()
                        val timeText = AppUtils.formatTime(hour, minute)
                        if ((0..6).all { set[it] }) {
                            return "Daily @$timeText"
                        }
                        if ((0..6).none { set[it] }) {
                            return "No goal reminder set"
                        }
                        val builder = StringBuilder()
                        for ((day, label) in listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat").withIndex()) {
                            if (set[day]) {
                                if (builder.isNotEmpty()) {
                                    builder.append(", ")
                                }
                                builder.append(label)
                            }
                        }
                        return builder.append(" @$timeText").toString()
                    }
                }
            }
            return if (shortcut.isStopwatch) "stopwatch" else "time block"
        }
    }
}
