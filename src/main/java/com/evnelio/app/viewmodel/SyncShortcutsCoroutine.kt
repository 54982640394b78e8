/*
 * Collects all local shortcuts once and hands every emission to a HomeRowsCollector bound to the
 * given view model, rows list and search flag.
 */
package com.evnelio.app.viewmodel

/** Coroutine body run by PremiumCheckCallback:
 *    repository.getAllLocalShortcuts().collect(HomeRowsCollector(viewModel, rows, isSearch))
 */
internal class SyncShortcutsCoroutine(
    private val viewModel: HomeViewModel,
    private val rows: ArrayList<ListItem>,
    private val isSearch: Boolean,
) {
    suspend fun run() {
        viewModel.repository.getAllLocalShortcuts()
            .collect(HomeRowsCollector(viewModel, rows, isSearch))
    }
}
