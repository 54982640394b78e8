package com.evnelio.app.viewmodel

private suspend fun FLPManageShortcutViewModel.updateFormWithShortcut() {
    val shortcutId = pendingShortcutID ?: return
    repository.getSingleShortcut(shortcutId).collect(ShortcutFormCollector(this))
}
