/*
 * Prepares the text for the screen shown while a timer starts. The init block reads the current
 * quote and the CurrentTimer settings once, and syncTimerState launches a tag-usage update in
 * viewModelScope.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.QuoteLibrary
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.capitalize
import kotlinx.coroutines.launch

class FLPTimerViewModel(
    val repository: EvnelioRepository
) : ViewModel() {

    val quoteText = MutableLiveData<String?>()
    val quoteAuthor = MutableLiveData<String?>()
    val startingText = MutableLiveData<String?>()
    val liveRoomVisibility = MutableLiveData<Int?>()

    init {
        val quote = QuoteLibrary.INSTANCE.currentQuote
        quoteText.value = quote.first as String
        quoteAuthor.value = "~" + quote.second as String
        val timer = CurrentTimer
        // A stopwatch names only the tag, as in "Starting #Reading stopwatch...". A countdown puts
        // the formatted duration first, as in "Starting <duration> of #Reading...".
        startingText.value = if (timer.stopwatch) "Starting #" + timer.tag.capitalize() + " stopwatch..." else "Starting " + AppUtils.formatDurationWithDefaults(
            timer.duration,
            false
        ) + " of #" + timer.tag.capitalize() + "..."
        // Set once here from hasLiveRoom: 0 when a live room exists, 8 otherwise.
        liveRoomVisibility.value = if (timer.hasLiveRoom) 0 else 8
    }

    fun syncTimerState() {
        viewModelScope.launch {
            UpdateTagUsageContinuation(this@FLPTimerViewModel)()
        }
    }
}
