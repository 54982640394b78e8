/*
 * Gives the live-room screen the current timer's tag, formatted duration and stopwatch flag, each
 * read once from CurrentTimer when the ViewModel is built, so later timer changes do not show
 * here. Its lifecycle callbacks add no behaviour.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.capitalize

class FLPLiveRoomViewModel(repository: EvnelioRepository) : ViewModel(),
    DefaultLifecycleObserver {
    val title: String = CurrentTimer.tag.capitalize()
    val timer: String = AppUtils.formatDurationWithDefaults(CurrentTimer.duration)
    val stopwatch: Boolean = CurrentTimer.stopwatch

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
