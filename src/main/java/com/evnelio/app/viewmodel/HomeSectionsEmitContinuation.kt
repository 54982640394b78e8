package com.evnelio.app.viewmodel

class HomeSectionsEmitContinuation(private val owner: InsertShortcutsCollector) {
    /**
     * Delegates entirely to the owner's emitShortcuts and keeps no state.
     */
    suspend operator fun invoke() {
        owner.emitShortcuts()
    }
}
