/*
 * Loads the pending shortcut, if there is one, and fills the edit form through
 * ShortcutFormCollector.
 */
package com.evnelio.app.viewmodel

internal suspend fun FLPManageShortcutViewModel.updateFormWithShortcut() {
    val shortcutId = pendingShortcutID ?: return
    repository.getSingleShortcut(shortcutId).collect(ShortcutFormCollector(this))
}
