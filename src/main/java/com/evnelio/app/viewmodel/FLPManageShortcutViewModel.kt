/*
 * Holds the state of a form that creates or edits a shortcut: a selected tag, a duration or
 * stopwatch mode, a theme color, and an optional reminder with a time of day and a set of
 * weekdays. Inputs from the view (tag, duration, color, day flags, time picker) update LiveData
 * fields, and most of them finish by calling updateSaveState, which recomputes canSave.
 * refreshLabels rebuilds the reminder text from hour, minute and the seven day flags. Loading,
 * saving, deleting and cancelling run in viewModelScope through helper coroutine classes;
 * saveChanges picks update or create from pendingShortcutID. Companion helpers write to the
 * repository and pass each result flow to a collector that holds this view model.
 */
package com.evnelio.app.viewmodel

import android.app.TimePickerDialog
import android.view.View
import android.widget.TimePicker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnelio.app.R
import com.evnelio.app.model.CreateShortcutResult
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.ShortcutReminder
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.ThemeColor
import com.evnelio.app.util.capitalize
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import shortcutmodel.DefaultShortcut
import shortcutmodel.Reminder
import shortcutmodel.Shortcut
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.BitSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implementing TimePickerDialog.OnTimeSetListener lets the view model itself be handed to a
 * TimePickerDialog, so the picked time lands in onTimeSet.
 */
class FLPManageShortcutViewModel(repository: EvnelioRepository) : TimeTagBaseViewModel(repository), TimePickerDialog.OnTimeSetListener {
    // -------------------------------------------------------------------------
    // STATE VARIABLES
    // -------------------------------------------------------------------------
    lateinit var scheduleJob: Job
    var isUpdating = false
    /**
     * When non-null, saveChanges runs the update routine instead of the create routine.
     */
    var pendingShortcutID: String? = null

    /**
     * Null means a new shortcut is being created; non-null makes updateSaveState require at least
     * one difference from this shortcut.
     */
    var editingShortcut: Shortcut? = null
    /**
     * Baseline that hasTimeChanged compares hour and minute against.
     */
    var originalHour: Int = 0
    var originalMinute: Int = 0
    /**
     * Its enum name is compared with the edited shortcut's themeName to detect a color change.
     */
    var themeColor: ThemeColor = ThemeColor.red

    private val defaultTitle = "Add an activity"

    // -----------------------
    // Theme Color Selection
    // -----------------------
    fun selectColor(color: String) {
        // A string matching none of the branches changes nothing. Each branch applies the palette
        // and then fires the matching event so the view can mark that swatch; the events for the
        // other colors are not reset here.
        when (color) {
            "red" -> {
                selectRed()
                redSelected.value = true
            }
            "orange" -> {
                selectOrange()
                orangeSelected.value = true
            }
            "yellow" -> {
                selectYellow()
                yellowSelected.value = true
            }
            "green" -> {
                selectGreen()
                greenSelected.value = true
            }
            "blue" -> {
                selectBlue()
                blueSelected.value = true
            }
            "pink" -> {
                selectPink()
                pinkSelected.value = true
            }
        }
    }

    val shortcutUpdated = SingleLiveEvent<Boolean>()
    /**
     * Written only by updateSaveState.
     */
    val canSave = MutableLiveData<Boolean>()
    val titleText = MutableLiveData<String>()
    val durationText = MutableLiveData<String>()
    val labelText = MutableLiveData<String>()

    val iconRes = MutableLiveData<Int>()
    val clearVisibility = MutableLiveData<Int>()

    val primaryColor = MutableLiveData<Int>()
    val secondaryColor = MutableLiveData<Int>()
    val tertiaryColor = MutableLiveData<Int>()

    val tagRowVisibility = MutableLiveData<Int>()
    val timeRowVisibility = MutableLiveData<Int>()
    val goalRowVisibility = MutableLiveData<Int>()

    val dailyLabel = MutableLiveData<String?>()
    val newPrefix = MutableLiveData<String>()

    val isEnabled = MutableLiveData<Boolean>()
    val summaryText = MutableLiveData<String>()

    val timeLabel = MutableLiveData<String?>()

    val extraText = MutableLiveData<Boolean>()

    private val _selectedDaysState = MutableLiveData<NetworkResult<*>?>()
    /**
     * The getter returns the backing object under its mutable type.
     */
    val selectedDaysState: MutableLiveData<NetworkResult<*>?> get() = _selectedDaysState

    val updatingVisibility = MutableLiveData<Int>()
    val updatingButtonVisibility = MutableLiveData<Int>()
    val editingVisibility = MutableLiveData<Int>()

    val redSelected = SingleLiveEvent<Boolean>()
    val greenSelected = SingleLiveEvent<Boolean>()
    val blueSelected = SingleLiveEvent<Boolean>()
    val pinkSelected = SingleLiveEvent<Boolean>()
    val yellowSelected = SingleLiveEvent<Boolean>()
    val orangeSelected = SingleLiveEvent<Boolean>()

    /**
     * Readers test == true, so a flag with no value counts as unselected; init sets all seven to
     * true, which makes the first label "Daily".
     */
    val sundaySelected = SingleLiveEvent<Boolean>()
    val mondaySelected = SingleLiveEvent<Boolean>()
    val tuesdaySelected = SingleLiveEvent<Boolean>()
    val wednesdaySelected = SingleLiveEvent<Boolean>()
    val thursdaySelected = SingleLiveEvent<Boolean>()
    val fridaySelected = SingleLiveEvent<Boolean>()
    val saturdaySelected = SingleLiveEvent<Boolean>()

    /**
     * Hour of day in 0..23 as delivered by the time picker, so the default 9 and 0 format as 9:00
     * AM.
     */
    var hour = 9
    var minute = 0

    init {
        titleText.value = defaultTitle
        durationText.value = ""

        iconRes.value = R.drawable.ac_plus

        clearVisibility.value = View.GONE

        primaryColor.value = R.color.primaryRed
        secondaryColor.value = R.color.secondaryRed
        tertiaryColor.value = R.color.tertiaryRed


        tagRowVisibility.value = View.GONE
        goalRowVisibility.value = View.GONE
        timeRowVisibility.value = View.GONE


        newPrefix.value = "New "


        isEnabled.value = false

        // The day flags must be set before refreshLabels and updateSaveState below, because both
        // read them.
        sundaySelected.value = true
        mondaySelected.value = true
        tuesdaySelected.value = true
        wednesdaySelected.value = true
        thursdaySelected.value = true
        fridaySelected.value = true
        saturdaySelected.value = true

        updateTimeText()

        refreshLabels()

        updateSaveState()
    }

    //base view model overrides

    override fun selectTag(tagID: String, name: String, tagColor: String?, isFromListDisplay: Boolean) {
        super.selectTag(tagID, name, tagColor, isFromListDisplay)

        // The title falls back to the default text when the base call leaves no tag selected, for
        // example when a tag is deselected.
        if (_selectedTag.value == null)
            titleText.value = defaultTitle
        else {
            val capitalizedName = name.capitalize()
            titleText.value = capitalizedName
        }
        updateSaveState()
    }

    override fun selectTime(time: Int) {
        super.selectTime(time)
        val totalSessionTime = _selectedTime.value
        if (totalSessionTime != null) {
            durationText.value = AppUtils.formatDurationWithDefaults(totalSessionTime)
            // The clear button shows only for a countdown duration above zero; a stopwatch or a
            // zero duration hides it.
            clearVisibility.value = if (_stopwatchTimer.value == true) View.GONE else if (totalSessionTime > 0) View.VISIBLE else View.GONE
        }
        updateSaveState()
    }

    override fun durationChanged(hours: Int, minutes: Int) {
        super.durationChanged(hours, minutes)
        // A missing duration is formatted as 0.
        durationText.value = AppUtils.formatDurationWithDefaults(_selectedTime.value ?: 0)
        updateSaveState()
    }

    override fun setToStopwatch(isStopwatch: Boolean) {
        super.setToStopwatch(isStopwatch)
        // Passing null makes updateLabel rebuild the reminder text itself when reminders are on;
        // when they are off it shows only the mode word.
        updateLabel(null)
        clearVisibility.value = if (isStopwatch) View.GONE else if ((_selectedTime.value ?: 0) > 0) View.VISIBLE else View.GONE
        updateSaveState()
    }

    private fun updateLabel(value: String?) {
        if (isEnabled.value == true) {
            labelText.value = value ?: buildReminderLabel()
        } else {
            // With reminders off, the label names the mode: "stopwatch" or "time block".
            labelText.value = if (_stopwatchTimer.value == true) "stopwatch" else "time block"
        }
        iconRes.value = if (_stopwatchTimer.value == true) R.drawable.ac_stopwatch else R.drawable.ac_plus
    }

    // -----------------------
    // Alarm Time
    // -----------------------
    fun updateTimeText() {
        val formatter = DateTimeFormatter.ofPattern("h:mm a")
        // LocalTime.now() only supplies the seconds and nanos, which the h:mm a pattern drops;
        // hour 14 and minute 5 give "2:05 PM". withHour throws DateTimeException for values
        // outside 0..23.
        val time = LocalTime.now().withHour(hour).withMinute(minute)
        timeLabel.value = time.format(formatter)
    }

    override fun onTimeSet(view: TimePicker?, hour: Int, minute: Int) {
        // The parameters shadow the fields, hence the explicit this.
        this.hour = hour
        this.minute = minute
        updateTimeText()
        refreshLabels()
    }

    // -----------------------
    // Theme Colors
    // -----------------------
    fun selectRed(){
        themeColor = ThemeColor.red
        primaryColor.value = R.color.primaryRed
        secondaryColor.value = R.color.secondaryRed
        tertiaryColor.value = R.color.tertiaryRed
        updateSaveState()
    }

    fun selectGreen(){
        themeColor = ThemeColor.green
        primaryColor.value = R.color.primaryGreen
        secondaryColor.value = R.color.secondaryGreen
        tertiaryColor.value = R.color.paletteGreen
        updateSaveState()
    }

    fun selectOrange(){
        themeColor = ThemeColor.orange
        primaryColor.value = R.color.primaryOrange
        secondaryColor.value = R.color.secondaryOrange
        tertiaryColor.value = R.color.paletteOrange
        updateSaveState()
    }

    fun selectPink(){
        themeColor = ThemeColor.pink
        primaryColor.value = R.color.primaryPink
        secondaryColor.value = R.color.secondaryPink
        tertiaryColor.value = R.color.palettePink
        updateSaveState()
    }

    fun selectYellow(){
        themeColor = ThemeColor.yellow
        primaryColor.value = R.color.primaryYellow
        secondaryColor.value = R.color.secondaryYellow
        tertiaryColor.value = R.color.paletteYellow
        updateSaveState()
    }

    fun selectBlue() {
        themeColor = ThemeColor.blue
        primaryColor.value = R.color.primaryBlue
        secondaryColor.value = R.color.secondaryBlue
        tertiaryColor.value = R.color.paletteBlue
        updateSaveState()
    }

    // -----------------------
    // Reminder Summary
    // -----------------------

    fun refreshLabels() {
        // The summary and the label are given the same string, built once.
        val reminderLabel = buildReminderLabel()
        summaryText.value = reminderLabel
        updateLabel(reminderLabel)
        updateSaveState()
    }

    /**
     * Returns "Daily @" plus the time when all seven flags are true, and "No goal reminder set"
     * when all seven are false. Otherwise it lists the true days from Sunday to Saturday. For
     * example, Mon, Wed and Fri give "Mon, Wed, Fri @" followed by the AppUtils 12-hour time. If
     * no flag is true but some have no value, neither early return applies and only " @" plus the
     * time is returned.
     */
    private fun buildReminderLabel(): String {
        val time = AppUtils.formatTime12Hour(hour, minute)

        if (sundaySelected.value == true &&
            mondaySelected.value == true &&
            tuesdaySelected.value == true &&
            wednesdaySelected.value == true &&
            thursdaySelected.value == true &&
            fridaySelected.value == true &&
            saturdaySelected.value == true) {
            return "Daily @$time"
        }

        if (sundaySelected.value == false &&
            mondaySelected.value == false &&
            tuesdaySelected.value == false &&
            wednesdaySelected.value == false &&
            thursdaySelected.value == false &&
            fridaySelected.value == false &&
            saturdaySelected.value == false) {
            return "No goal reminder set"
        }


        val builder = StringBuilder()

        if (sundaySelected.value == true) builder.append("Sun")
        if (mondaySelected.value == true) {
            // A separator is added only once something has been written, so the first selected day
            // has no leading comma.
            if (builder.isNotEmpty()) builder.append(", ")
            builder.append("Mon")
        }

        if (tuesdaySelected.value == true) {
            if (builder.isNotEmpty()) builder.append(", ")
            builder.append("Tue")
        }

        if (wednesdaySelected.value == true) {
            if (builder.isNotEmpty()) builder.append(", ")
            builder.append("Wed")
        }

        if (thursdaySelected.value == true) {
            if (builder.isNotEmpty()) builder.append(", ")
            builder.append("Thu") }

        if (fridaySelected.value == true) {
            if (builder.isNotEmpty()) builder.append(", ")
            builder.append("Fri")
        }

        if (saturdaySelected.value == true) {
            if (builder.isNotEmpty()) builder.append(", ")
            builder.append("Sat")
        }

        return builder.append(" @$time").toString()
    }

    // -----------------------
    // RefreshCustomerInfo
    // -----------------------
    fun refreshCustomerInfo() {
        // The customer info is delivered to ManageShortcutInfoHandler, which is given this view
        // model; only a success handler is passed here.
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = ManageShortcutInfoHandler(this)
        )
    }

    // -----------------------
    // Helpers
    // -----------------------
    fun getDaysBitmask(): Int {
        // Bit i stands for weekday i, with Sunday as 0 and Saturday as 6. Sunday, Monday and
        // Saturday give 1 + 2 + 64 = 67, and all seven give 127. toLongArray returns an empty
        // array when no bit is set, which is why the empty case returns 0.
        val bitSet = BitSet(7)
        if (sundaySelected.value == true) bitSet.set(0, true)
        if (mondaySelected.value == true) bitSet.set(1, true)
        if (tuesdaySelected.value == true) bitSet.set(2, true)
        if (wednesdaySelected.value == true) bitSet.set(3, true)
        if (thursdaySelected.value == true) bitSet.set(4, true)
        if (fridaySelected.value == true) bitSet.set(5, true)
        if (saturdaySelected.value == true) bitSet.set(6, true)
        val longs = bitSet.toLongArray()
        return if (longs.isNotEmpty()) longs[0].toInt() else 0
    }

    fun updateSaveState() {
        // A time counts as chosen in stopwatch mode or when the duration is above zero.
        val hasTime = (_stopwatchTimer.value == true) || (_selectedTime.value ?: 0) > 0
        val hasTag = _selectedTag.value != null
        val existing = editingShortcut
        // A new shortcut needs a time and a tag. An edit needs those too, plus at least one
        // difference from the stored shortcut, so an unchanged edit cannot be saved.
        canSave.value = if (existing == null) {
            hasTime && hasTag
        } else {
            val timeChanged = _stopwatchTimer.value != existing.isStopwatch || hasSelectedTimeChanged()
            val tagChanged = hasTagChanged()
            val colorChanged = themeColor.name != existing.themeName
            // A stored null reminderEnabled is treated as off.
            val reminderChanged = isEnabled.value != (existing.reminderEnabled ?: false)
            val timeOfDayChanged = hasTimeChanged()
            val goalChanged = hasGoalChanged()
            (timeChanged || tagChanged || colorChanged || reminderChanged || timeOfDayChanged || goalChanged) && hasTime && hasTag
        }
    }

    // -----------------------
    // Editing Helpers
    // -----------------------
    fun hasSelectedTimeChanged(): Boolean {
        // In stopwatch mode a different duration does not count as a change; otherwise the
        // selected duration is compared with the stored goal.
        return editingShortcut != null && _stopwatchTimer.value != true && _selectedTime.value != editingShortcut?.goal
    }

    fun hasTimeChanged(): Boolean {
        // The time of day counts as changed only while the reminder is enabled.
        return isEnabled.value == true && (originalHour != hour || originalMinute != minute)
    }

    fun hasTagChanged(): Boolean {
        return editingShortcut?.let {
            // Tag names are compared case-insensitively; a missing selected name always differs
            // from the stored tag.
            _selectedTagName.value?.lowercase() != it.tag.lowercase()
        } ?: false
    }

    fun hasGoalChanged(): Boolean {
        val existing = editingShortcut ?: return false
        // With reminders off, the days are ignored.
        if (isEnabled.value != true) return false
        val mask = getDaysBitmask()
        val originalMask = existing.reminderDaysOfWeek
        // When the stored shortcut has no day mask, any enabled reminder counts as a change.
        return originalMask == null || mask != originalMask
    }

    // -----------------------
    // Coroutine Actions
    // -----------------------
    fun loadData() {
        viewModelScope.launch { updateFormWithShortcut() }
    }

    fun deleteShortcut() {
        // Deletion is delegated to DeleteShortcutCoroutine, which receives this view model.
        viewModelScope.launch { DeleteShortcutCoroutine(this@FLPManageShortcutViewModel).run() }
    }

    fun saveChanges(isFromOnboarding: Boolean) {
        // A pending ID routes to the update routine and no ID routes to creation; either way
        // scheduleJob is replaced with the new job.
        if (pendingShortcutID != null) {
            scheduleJob = viewModelScope.launch { UpdateShortcutRoutine(this@FLPManageShortcutViewModel).run() }
        } else {
            scheduleJob = viewModelScope.launch { CreateShortcutCoroutine(this@FLPManageShortcutViewModel, isFromOnboarding).run() }
        }
    }

    fun refresh() {
        // Runs CancelCreationCoroutine with this view model.
        viewModelScope.launch { CancelCreationCoroutine(this@FLPManageShortcutViewModel).run() }
    }

    companion object {
        @JvmStatic
        suspend fun saveReminder(viewModel: FLPManageShortcutViewModel,
                                  reminder: ShortcutReminder,
                                  shortcutID: String?) {
            // The reminder's reminderID becomes the entity identifier; shortcutID may be null.
            val reminderEntity = Reminder(timeOfDay = reminder.timeOfDay, daysOfWeek = reminder.daysOfWeek, isEnabled = reminder.isEnabled, identifier = reminder.reminderID, shortcutID = shortcutID)
            // Each emitted result goes to a ShortcutRefreshCollector bound to this view model.
            viewModel.repository.insertReminder(reminderEntity).collect(ShortcutRefreshCollector<Any?>(viewModel))
        }

        internal suspend fun saveShortcut(viewModel: FLPManageShortcutViewModel, request: CreateShortcutResult) {
            // New shortcuts are always stored visible. reminderID is null when the request carries
            // no reminder.
            val shortcut = DefaultShortcut(tag = request.tag, goal = request.goal, theme = request.themeName, position = request.position, isHidden = false, isStopwatch = request.stopwatch, identifier = request.shortcutID, reminderID = request.reminder?.reminderID)
            viewModel.repository.insertShortcut(shortcut).collect(ShortcutCreatedCollector<Any?>(request, viewModel))
        }

        @JvmStatic
        fun markShortcutsUpdated(viewModel: FLPManageShortcutViewModel) {
            // Sets the shared UserInfo flag before firing the event, so observers of the event can
            // already see the flag.
            UserInfo.shortcutsNeedUpdate = true
            viewModel.shortcutUpdated.value = true
        }

        suspend fun updateShortcut(viewModel: FLPManageShortcutViewModel, request: CreateShortcutResult) {
            // Update and create feed the same ShortcutCreatedCollector, so both paths handle
            // results the same way after the write.
            viewModel.repository.updateShortcut(request.tag, request.goal, request.themeName, request.stopwatch, request.shortcutID, request.reminder?.reminderID).collect(ShortcutCreatedCollector<Any?>(request, viewModel))
        }
    }

}
