/*
 * Collects every stored session into OfflineSessionsCollector, which handles offline sessions.
 */
package com.evnelio.app.viewmodel

internal suspend fun FLPMainViewModel.checkForOfflineSessions() {
    repository.getAllSessions().collect(OfflineSessionsCollector(this))
}
