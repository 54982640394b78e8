package com.evnelio.app.viewmodel

internal class ShortcutTagCoroutine(
    private val viewModel: FLPMainViewModel,
    private val tag: String,
    private val enabled: Boolean,
    private val sourceIndex: Int,
    private val extra: Boolean
) {
    suspend fun run() {
        // Suspends until the tag flow completes, passing every emission to ShortcutTagCollector.
        viewModel.repository.fetchTag(tag).collect(ShortcutTagCollector(enabled, sourceIndex, extra, viewModel, tag))
    }
}
