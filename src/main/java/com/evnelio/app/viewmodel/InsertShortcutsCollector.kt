/*
 * On each Unit emission, saves the captured shortcut list through the repository's
 * insertShortcuts. It collects that cold flow to completion and discards its values, so the insert
 * actually runs.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import shortcutmodel.Shortcut

class InsertShortcutsCollector(
    private val homeViewModel: HomeViewModel,
    private val shortcuts: ArrayList<Shortcut>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        emitShortcuts()
    }

    @JvmName("emitShortcuts")
    suspend fun emitShortcuts() {
        homeViewModel.repository.insertShortcuts(shortcuts).collect()
    }
}
