/*
 * Clears local tags and then local shortcuts when run in a coroutine.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect

class LogoutTask(
    private val viewModel: SettingsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clear the locally stored tags, then the shortcuts
        viewModel.repository.deleteAllTagsLocal().collect()
        // Each bare collect() suspends until its flow completes, so this runs only after the tag
        // deletion flow ends.
        viewModel.repository.clearShortcuts().collect()
    }
}
