/*
 * Suspends while the main view model checks for offline sessions.
 */
package com.evnelio.app.viewmodel

class UploadStoredSessionsContinuation(
    private val mainViewModel: FLPMainViewModel
) {
    suspend fun run() {
        mainViewModel.checkForOfflineSessions()
    }
}
