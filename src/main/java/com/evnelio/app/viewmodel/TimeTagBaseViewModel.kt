/*
 * Base view model holding the chosen timer duration in seconds, a stopwatch flag and one-shot
 * events for redrawing the time and tag lists and starting the timer. Durations come from a list
 * of preset seconds that grows when the duration dialog reports a value not yet in it. Timer
 * details are set only after the purchase SDK returns customer info, so premium status is known
 * before setTimerDetailsCoroutine runs.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.util.AppUtils
import com.evnelio.app.view.ui.dialogs.DurationListener
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import kotlinx.coroutines.launch

open class TimeTagBaseViewModel constructor(repository: EvnelioRepository) : TagBaseViewModel(repository),
    DurationListener {
    val  _selectedTime = MutableLiveData<Int>()
    val  _stopwatchTimer = MutableLiveData<Boolean>()
    val  _renderTimeEvent = SingleLiveEvent<Boolean>()
    val  _renderTagEvent = SingleLiveEvent<Boolean>()
    val  _startTimerEvent = SingleLiveEvent<Boolean>()
    var deferTableRender = false
    /**
     * Starts in ascending order and is re-sorted after each add in durationChanged, so first() in
     * selectDefaultTime gives the smallest entry.
     */
    var availableTimes = arrayListOf(300,1800,3600,14400,28800)

    val selectedTime:LiveData<Int> get() = _selectedTime
    val stopwatchTimer:LiveData<Boolean> get() = _stopwatchTimer
    val renderTimeEvent get() = _renderTimeEvent
    val renderTagEvent get() = _renderTagEvent
    val startTimerEvent get() = _startTimerEvent

    init {
        _stopwatchTimer.value = true
    }

    override fun durationChanged(hours: Int, minutes: Int) {
        // For example, 2 h 15 min gives (120 + 15) * 60 = 8100 seconds.
        val totalSeconds = (hours * 60 + minutes) * 60
        var sortNeeded = false
        if (!availableTimes.contains(totalSeconds)) {
            availableTimes.add(totalSeconds)
            availableTimes.sort()
            sortNeeded = true
        }
        _selectedTime.value = totalSeconds
        if (sortNeeded)
            _renderTimeEvent.value = true
    }

    open fun selectDefaultTime() {
        _selectedTime.value = availableTimes.first()
    }

    open fun selectTime(seconds:Int) {
        // Choosing the current value again sets it to 0; any other value, or a first choice,
        // replaces it.
        _selectedTime.value = if (_selectedTime.value == null || _selectedTime.value != seconds) seconds else 0
    }

    open fun setTimerDetails(source:String) {
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = { customerInfo ->
            val isPremium = AppUtils.isPremium(customerInfo)
            viewModelScope.launch {  setTimerDetailsCoroutine(this, isPremium, source) }
        })
    }

    open fun setToStopwatch(valMode:Boolean){
        _stopwatchTimer.value = valMode
    }
}
