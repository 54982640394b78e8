package com.evnelio.app.viewmodel

internal class ShortcutTagCoroutine(
    private val viewModel: FLPMainViewModel,
    private val tag: String,
    private val enabled: Boolean,
    private val sourceIndex: Int,
    private val extra: Boolean
) {
    suspend fun run() {
        // Suspends until the tag flow completes, passing every emission to ReminderTimerCollector.
        viewModel.repository.fetchTag(tag).collect(ReminderTimerCollector<Any>(enabled, sourceIndex, extra, viewModel, tag))
    }
}
