/*
 * Tracks whether the setup screen has what it needs to start a timer. Each overridden selection
 * method lets the base view model update its state first, then recomputes a readiness flag that
 * observers read through getTimerReadyStatus.
 */
package com.evnelio.app.model.pomodoro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.viewmodel.TimeTagBaseViewModel

class PomodoroSetupViewModel(repository: EvnelioRepository) : TimeTagBaseViewModel(repository) {

    private val _timerReadyStatus = MutableLiveData<Boolean>()
    
    /**
     * Runs after the base constructor, so the first value reflects whatever the base class set up
     * initially.
     */
    init {
        updateTimerReadyStatus()
    }
    
    override fun durationChanged(hours: Int, minutes: Int) {
        super.durationChanged(hours, minutes)
        updateTimerReadyStatus()
    }
    
    override fun setToStopwatch(stopwatch: Boolean) {
        super.setToStopwatch(stopwatch)
        updateTimerReadyStatus()
    }
    
    override fun selectDefaultTime() {
        super.selectDefaultTime()
        updateTimerReadyStatus()
    }
    
    override fun selectTime(newTime: Int) {
        super.selectTime(newTime)
        updateTimerReadyStatus()
    }
    
    override fun selectTag(tagID: String, name: String, color: String?, saved: Boolean) {
        super.selectTag(tagID, name, color, saved)
        updateTimerReadyStatus()
    }
    
    /**
     * Ready means a tag is chosen and either stopwatch mode is on or the time is above zero; unset
     * values count as off and 0. For example, stopwatch off, time 0 and a tag chosen gives false.
     * Setting value directly requires a main-thread caller.
     */
    private fun updateTimerReadyStatus() {
        val isStopwatch = _stopwatchTimer.value ?: false
        val timeNotZero = (_selectedTime.value ?: 0) > 0
        val selectedTag = _selectedTag.value
        
        val isStopped = isStopwatch || timeNotZero
        
        if (isStopped) {
            val ready = selectedTag != null
            _timerReadyStatus.value = ready
        } else {
            _timerReadyStatus.value = false
        }
    }
    
    fun getTimerReadyStatus(): LiveData<Boolean> {
        return _timerReadyStatus
    }
}
