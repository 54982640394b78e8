/*
 * Reacts to a remote shortcut deletion. On success it tracks a "delete shortcut" analytics event
 * with reminder set to false. It then deletes the local copy and passes each result to
 * HomeShortcutsCollector, together with the original result.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import com.evnelio.app.view.EmptyMapFactory
import kotlinx.coroutines.flow.FlowCollector

class DeleteShortcutCollector2(
    private val viewModel: HomeViewModel,
    private val shortcutId: String
) : FlowCollector<NetworkResult<Void>> {
    override suspend fun emit(result: NetworkResult<Void>) {
        // Any non-Success result ends here, leaving the local shortcut untouched.
        if (result !is NetworkResult.Success) return

        val properties = EmptyMapFactory.createEmptyMap(Analytics)
        properties["reminder"] = false
        Analytics.track("delete shortcut", properties)
        viewModel.repository.deleteLocalShortcut(shortcutId)
            .collect(HomeShortcutsCollector<Any?>(viewModel, result))
    }
}
