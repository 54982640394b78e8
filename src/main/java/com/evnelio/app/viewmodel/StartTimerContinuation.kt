/*
 * Fetches the named tag and passes every result, along with the timer settings captured here, to
 * TimerStartCollector.
 */
package com.evnelio.app.viewmodel

internal class StartTimerContinuation(private val viewModel: HomeViewModel, private val tagName: String, private val isRunning: Boolean, private val durationMinutes: Int, private val isSynced: Boolean, private val isCompleted: Boolean, private val priority: Int) {
    suspend fun execute() {
        viewModel.repository.fetchTag(tagName).collect(TimerStartCollector<Any>(isRunning, durationMinutes, isSynced, viewModel, tagName, isCompleted, priority))
    }
}
