/*
 * Collects why a user is deleting their account and then starts the deletion. Six reason flags
 * plus a free-text reason feed updateSubmitEnabled, which decides whether submit is allowed.
 * submitDeleteReason turns the checked flags into fixed labels and tracks them with any custom
 * text as one analytics event. It then runs ConfirmDeleteContinuation in viewModelScope, passing
 * it this view model.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnelio.app.model.source.remote.NetworkResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.util.Analytics
import kotlinx.coroutines.launch

class FLPDeleteSurveyViewModel(@JvmField val repository: EvnelioRepository) : ViewModel() {

    // --- Reason State ---
    val technicalIssueSelected = MutableLiveData<Boolean>()
    val tooExpensiveSelected = MutableLiveData<Boolean>()
    val missingFeaturesSelected = MutableLiveData<Boolean>()
    val switchingProductSelected = MutableLiveData<Boolean>()
    val notSureSelected = MutableLiveData<Boolean>()
    val noLongerNeededSelected = MutableLiveData<Boolean>()
    val customReason = MutableLiveData<String?>()
    // State
    val submitEnabled = MutableLiveData<Boolean>()
    @JvmField val submitting = MutableLiveData<Boolean>()
    // Request state of the account deletion.
    @JvmField val deleteStatus = MutableLiveData<NetworkResult<*>?>()
    /**
     * This is the same LiveData object as submitting, not a copy, so both names observe one value.
     */
    val submittingState = submitting
    // True from the confirm tap until a failed deletion resets submitting.
    val isSubmitting: Boolean get() = submitting.value == true

    @JvmField val closeEvent = SingleLiveEvent<Unit>()

    @JvmField val submittedEvent = SingleLiveEvent<Unit>()

    fun updateSubmitEnabled() {
        // Submit is enabled when any flag is true or the custom text has a non-space character; a
        // custom reason of only spaces with no box checked leaves submit off.
        val hasSelectedReason = technicalIssueSelected.value == true ||
            tooExpensiveSelected.value == true ||
            missingFeaturesSelected.value == true ||
            switchingProductSelected.value == true ||
            notSureSelected.value == true ||
            noLongerNeededSelected.value == true

        val hasCustomReason = !customReason.value.isNullOrBlank()
        submitEnabled.value = hasSelectedReason || hasCustomReason
    }

    fun submitDeleteReason() {
        // Labels follow the fixed checkbox order, not the order in which the user ticked them.
        val isASelectedReason = ArrayList<String>()
        if (technicalIssueSelected.value == true)
            isASelectedReason.add("Technical issues")
        if (tooExpensiveSelected.value == true)
            isASelectedReason.add("Too expensive")
        if (missingFeaturesSelected.value == true)
            isASelectedReason.add("Missing features I need")
        if (switchingProductSelected.value == true)
            isASelectedReason.add("Switching to another product")
        if (notSureSelected.value == true)
            isASelectedReason.add("Not sure how to use it")
        if (noLongerNeededSelected.value == true)
            isASelectedReason.add("I no longer need the app")

        val customResponse = customReason.value
        val params = HashMap<String, Any>()
        params["delete reason"] = isASelectedReason
        // Unlike the enable check, a blank but non-null custom reason is still sent here.
        customResponse?.let {
            params["custom response"] = it
        }
        // Tracking happens before the deletion coroutine starts, so the event is logged even when
        // the deletion later fails.
        Analytics.track("submit delete reason", params)
        viewModelScope.launch {
            ConfirmDeleteContinuation(this@FLPDeleteSurveyViewModel).execute()
        }
    }
}
