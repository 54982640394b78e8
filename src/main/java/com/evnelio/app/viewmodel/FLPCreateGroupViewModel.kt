/*
 * Holds the form state for creating or editing a study group: a weekly goal, a name and
 * description, and the room timer settings kept by TimeTagBaseViewModel. Duration picks arrive
 * through DurationListener and refresh the goal text. Tag, time and stopwatch changes each
 * recompute whether saving is allowed. submitGroup hands this view model to an edit or a create
 * coroutine, chosen by isEditMode.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.CreateGroupParams
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.ui.dialogs.DurationListener
import kotlinx.coroutines.launch

class FLPCreateGroupViewModel(repository: EvnelioRepository) : TimeTagBaseViewModel(repository), DurationListener {

    // --- State ---
    private var currentPage = CreateGroupPage.TimerSettings
    // Three hours
    var weeklyGoalSeconds = 10800
    var isEditMode = false
    
    // For edit mode
    var editGroupSlug: String? = null

    // True while a create or edit request runs; drives the loading overlay.
    val goalLabel = MutableLiveData<Boolean>()

    // --- Events ---
    // Result of creating a group.
    val createdEvent = SingleLiveEvent<NetworkResult<*>>()
    // Result of editing a group.
    val errorEvent = SingleLiveEvent<NetworkResult<*>>()

    // --- Goal State ---
    val goalTextData = MutableLiveData<String>()
    val groupNameTextData = MutableLiveData<String>()
    val groupDescriptionTextData = MutableLiveData<String>()

    val saveEnabledData = MutableLiveData<Boolean>()
    val groupDetailsEvent = SingleLiveEvent<Boolean>()

    init {
        saveEnabledData.value = false
        updateGoalText()
    }

    // Parameters sent when submitting the group
    fun buildParams(): CreateGroupParams = CreateGroupParams(
        academicKeywords = ArrayList(),
        targetUserType = "everyone",
        groupGoal = weeklyGoalSeconds / 7,
        roomGoal = _selectedTime.value ?: 0,
        roomIsStopwatch = _stopwatchTimer.value == true,
        link = "",
        name = groupNameTextData.value,
        description = groupDescriptionTextData.value,
        groupType = "study",
        roomTag = _selectedTagName.value ?: "study",
        groupCode = editGroupSlug)

    // region Goals
    override fun durationChanged(hours: Int, minutes: Int) {
        // Converts the picked duration to seconds; 2 h 30 min gives 9000, and buildParams then
        // sends 9000 / 7 = 1285 as the group goal, because integer division drops the remainder.
        weeklyGoalSeconds = (hours * 60 * 60) + (minutes * 60)
        updateGoalText()
    }

    fun updateGoalText() {
        // Any goal of zero seconds or less shows the no-goal text instead of a formatted duration.
        goalTextData.value = if (weeklyGoalSeconds > 0) {
            AppUtils.formatDurationShort(weeklyGoalSeconds)
        } else {
            "No weekly goal"
        }
    }
    // endregion

    // region Navigation
    fun selectPage(index: Int) {
        // Only index 1 means the timer settings page; 0 and every other index fall through to
        // group details.
        val page = if (index == 1) {
            CreateGroupPage.TimerSettings
        } else {
            CreateGroupPage.GroupDetails
        }
        currentPage = page
        when (currentPage) {
            CreateGroupPage.GroupDetails -> {groupDetailsEvent.value = true}
            CreateGroupPage.TimerSettings -> { updateSaveEnabled() }
        }
    }

    fun submitGroup() {
        if (isEditMode) {
            // Each call starts a new coroutine in viewModelScope, which is cancelled when the view
            // model is cleared.
            viewModelScope.launch { runEditGroup(this@FLPCreateGroupViewModel) }
        } else {
            viewModelScope.launch { CreateGroupCoroutine(this@FLPCreateGroupViewModel).createNewGroup() }
        }
    }
    // endregion

    // region State helpers
    private fun updateSaveEnabled() {
        val zeroTime = (_selectedTime.value ?: 0) <= 0
        val noStopwatch = _stopwatchTimer.value != true
        val tagMissing = _selectedTag.value == null
        
        // && binds before ||, so saving needs a tag plus either a positive time or stopwatch mode:
        // time 0 with stopwatch on and a tag set gives !(false || false) = true.
        saveEnabledData.value = !(zeroTime && noStopwatch || tagMissing)
    }
    // endregion

    override fun selectTag(tagID: String, name: String, color: String?, isDefault: Boolean) {
        // The base call runs first, so the recomputed save state sees the newly chosen tag;
        // selectTime and setToStopwatch follow the same order.
        super.selectTag(tagID, name, color, isDefault)
        updateSaveEnabled()
    }

    override fun selectTime(minutes: Int) {
        super.selectTime(minutes)
        updateSaveEnabled()
    }

    override fun setToStopwatch(isStopwatch: Boolean) {
        super.setToStopwatch(isStopwatch)
        updateSaveEnabled()
    }
}
