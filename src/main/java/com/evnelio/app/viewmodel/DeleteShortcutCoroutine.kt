/*
 * Deletes the shortcut currently being edited and marks the selected-days state as loading. The
 * deletion results go to DeleteShortcutCollector, and nothing happens when no shortcut is being
 * edited.
 */
package com.evnelio.app.viewmodel

class DeleteShortcutCoroutine(
    private val viewModel: FLPManageShortcutViewModel
) {
    suspend fun run() {
        val shortcut = viewModel.editingShortcut
        if (shortcut != null) {
            viewModel.selectedDaysState.setLoading()
            viewModel.repository.deleteShortcut(shortcut.shortcutID).collect(
                DeleteShortcutCollector(
                    shortcut,
                    viewModel
                )
            )
        }
    }
}
