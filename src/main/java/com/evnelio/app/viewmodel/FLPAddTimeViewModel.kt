/*
 * Holds the state of the manual add-time screen. Tag and time choices go through the base class
 * and then re-run the submit check. Submitting launches uploadRecord in viewModelScope, which
 * reads selectedDate and the chosen time and tag, and marks timerState as loading. closeEvent and
 * timerState are exposed read-only through their View getters.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import java.time.LocalDate
import kotlinx.coroutines.launch

class FLPAddTimeViewModel(repository: EvnelioRepository) : TimeTagBaseViewModel(repository) {
    @JvmField val closeEvent = SingleLiveEvent<NetworkResult<String>>()
    val closeEventView: LiveData<NetworkResult<String>> get() = closeEvent

    @JvmField val timerState = MutableLiveData<NetworkResult<Void>>()
    val timerStateView: LiveData<NetworkResult<Void>> get() = timerState

    val submitEnabled = MutableLiveData<Boolean>()

    var selectedDate: LocalDate? = null
    val summaryState = MutableLiveData<String>()

    /**
     * The screen starts in manual mode, with submit disabled until a time and a tag are picked.
     */
    init {
        _stopwatchTimer.value = false
        submitEnabled.value = false
    }

    /**
     * A null time counts as 0, so submit stays disabled until the time is above zero and both the
     * tag id and the tag name are set.
     */
    fun updateSubmitEnabled() {
        submitEnabled.value = (_selectedTime.value ?: 0) > 0 &&
                _selectedTag.value != null &&
                _selectedTagName.value != null
    }

    fun submitManualTime() {
        Analytics.track("add manual time", null)
        viewModelScope.launch { uploadRecord() }
    }

    /**
     * The base runs first so that the check sees the new selection.
     */
    override fun selectTag(tagID: String, name: String, tagCategory: String?, groupLink: Boolean) {
        super.selectTag(tagID, name, tagCategory, groupLink)
        updateSubmitEnabled()
    }

    /**
     * The base runs first so that the check sees the new time.
     */
    override fun selectTime(i: Int) {
        super.selectTime(i)
        updateSubmitEnabled()
    }
}
