package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.util.AppUtils
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Manages timer-editing state ([TimeTagBaseViewModel]) plus
 * [saveEnabled], whether the user can save (a stopwatch or a time above zero, and a tag selected).
 */
class FLPTimerSetupViewModel(repository: EvnelioRepository) : TimeTagBaseViewModel(repository) {

    /** Whether the save button should be enabled. */
    val saveEnabled    = MutableLiveData<Boolean>()

    /** Save button label. */
    val saveButtonText = MutableLiveData<String>()

    /** Whether to show the save button. */
    val saveVisible  = MutableLiveData<Boolean>()

    init {
        // The first evaluation runs before any edits.
        updateSaveEnabled()
        saveButtonText.value = "Save this timer"
        saveVisible.value    = true

        // The premium job starts only on a successful lookup; on failure nothing is launched.
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = { customerInfo: CustomerInfo ->
                val isPremium = AppUtils.isPremium(customerInfo)
                viewModelScope.launch { shortcutCountContinuation(repository, isPremium, this@FLPTimerSetupViewModel) }
            }
        )
    }

    /** Re-evaluate whether the save button should be enabled. */
    fun updateSaveEnabled() {

        // A stopwatch needs no duration; otherwise a null time counts as 0, so 0 or less disables
        // saving.
        if (_stopwatchTimer.value != true && (_selectedTime.value ?: 0) <= 0) {
            saveEnabled.value = false
            return
        }
        // A valid time or stopwatch still needs a selected tag.
        saveEnabled.value = _selectedTag.value != null
    }

    override fun durationChanged(newDuration: Int, eventDuration: Int) {
        // Base state is updated first so the save check reads the new value.
        super.durationChanged(newDuration, eventDuration)
        updateSaveEnabled()
    }

    override fun selectTag(tagID: String, name: String, area: String?,
                           attributeExtra: Boolean) {
        super.selectTag(tagID, name, area, attributeExtra)
        updateSaveEnabled()
    }

    override fun selectTime(newDuration: Int) {
        super.selectTime(newDuration)
        updateSaveEnabled()
    }

    override fun setToStopwatch(isStopwatch: Boolean) {
        super.setToStopwatch(isStopwatch)
        updateSaveEnabled()
    }
}
