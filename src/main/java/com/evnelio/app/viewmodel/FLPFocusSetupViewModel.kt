/*
 * Tracks the focus-timer setup and publishes in timerReadyStatus whether the timer may start. It
 * extends the shared time-and-tag base model and narrows the offered durations to five values.
 * Four overrides handle a time, tag, duration or stopwatch change: each calls the base class first
 * and then recomputes readiness, so timerReadyStatus follows the latest choice.
 */
package com.evnelio.app.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.storage.UserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith

class FLPFocusSetupViewModel(repository : EvnelioRepository) : TimeTagBaseViewModel(repository) {

    val timerReadyStatus : MutableLiveData<Boolean> = MutableLiveData()
    val whitelistVisibility : MutableLiveData<Int> = MutableLiveData()

    init {
        // Five durations, in descending order: 5 * 60, then down in steps of 60 to 1 * 60.
        availableTimes = arrayListOf(5 * 60, 4 * 60, 3 * 60, 2 * 60, 1 * 60)
        val enabled = UserInfo.whitelistEnabled
        UserInfo.whitelistEnabled = enabled
        whitelistVisibility.value = if (enabled) View.VISIBLE else View.GONE
        updateTimerReadyStatus()
    }

    override fun selectTime(min: Int) {
        super.selectTime(min)
        updateTimerReadyStatus()
    }

    override fun selectTag(tagID: String, name: String, color: String?, forceFavorite: Boolean) {
        super.selectTag(tagID, name, color, forceFavorite)
        updateTimerReadyStatus()
    }

    override fun durationChanged(hours: Int, minutes: Int) {
        super.durationChanged(hours, minutes)
        updateTimerReadyStatus()
    }

    /**
     * The base implementation is not called here; a successful RevenueCat customer-info lookup is
     * handed to a CustomerInfoHandler built with this view model.
     */
    override fun setTimerDetails(source: String) {
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = CustomerInfoHandler(this))
    }

    override fun setToStopwatch(setStopwatch: Boolean) {
        super.setToStopwatch(setStopwatch)
        updateTimerReadyStatus()
    }

    /**
     * Ready only with a tag and either stopwatch mode or a positive time; a null time counts as 0,
     * so with a tag, stopwatch off and no time, the result is false.
     */
    fun updateTimerReadyStatus() {
        val tagOK = _selectedTag.value != null
        val timeOK = if (_stopwatchTimer.value == true) {
            true
        } else {
            val selectedTime = _selectedTime.value ?: 0
            selectedTime > 0
        }
        timerReadyStatus.value = (tagOK && timeOK)
    }
}
