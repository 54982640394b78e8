/*
 * On a successful shortcut deletion, this tracks an analytics event noting whether the shortcut
 * had a reminder. It then deletes the local copy and passes that flow's results to
 * ShortcutsUpdateCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.EmptyMapFactory
import kotlinx.coroutines.flow.FlowCollector
import shortcutmodel.Shortcut

class DeleteShortcutCollector(private val shortcut: Shortcut, private val viewModel: FLPManageShortcutViewModel) : FlowCollector<NetworkResult<*>> {
    override suspend fun emit(value: NetworkResult<*>) {
        onShortcutDeleteResult(value)
    }

    private suspend fun onShortcutDeleteResult(result: NetworkResult<*>) {
        // Any other result is ignored, so no event is tracked and the local shortcut is kept.
        if (result is NetworkResult.Success<*>) {
            val analytics = Analytics
            // A null reminderEnabled counts as false.
            val hasReminder = (shortcut.reminderEnabled == true)
            val properties = EmptyMapFactory.createEmptyMap(analytics)
            properties["reminder"] = hasReminder
            analytics.track("delete shortcut", properties)
            viewModel.repository.deleteLocalShortcut(shortcut.shortcutID).collect(
                ShortcutsUpdateCollector<Any?>(viewModel)
            )
        }
    }
}
