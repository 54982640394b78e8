/*
 * Applies each emitted list of local shortcuts to the home screen: it stores the count and a copy
 * on the view model, rebuilds items from it into the shared rows list, sets the edit button's
 * visibility and republishes the rows.
 */
package com.evnelio.app.viewmodel

import shortcutmodel.ListShortcut
import kotlinx.coroutines.flow.FlowCollector

/** Collector for the local shortcuts in HomeViewModel.updateShortcutsFromLocal;
 *  rebuilds the `rows` list with the shortcut items and updates the edit button. */
class HomeRowsCollector(
    private val viewModel: HomeViewModel,
    private val rows: ArrayList<ListItem>,
    private val isSearch: Boolean,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val list = value as List<ListShortcut>
        val singles = ArrayList(list)
        val count = list.size
        viewModel.pendingCount = count
        viewModel.liveShortcuts.setValue(singles)
        rows.removeAll { it is ActionViewModel }
        // Index 2 with two or more rows, 1 with one row, 0 when rows is empty.
        val insertionIndex = if (rows.size >= 2) 2 else if (rows.isNotEmpty()) 1 else 0
        rows.addAll(insertionIndex, viewModel.buildShortcutItems(singles, isSearch))
        val editButton = rows.filterIsInstance<EditButtonItem>().firstOrNull()
        if (editButton != null) {
            val limit = if (isSearch) 8 else 2
            editButton.visible = count < limit
            editButton.notifyPropertyChanged(14)
        }
        viewModel.shortcuts.setValue(rows)
    }
}
