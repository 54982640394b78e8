package com.evnelio.app.viewmodel

class UploadSessionsCollectorContinuation(
    private val collector: DeleteLocalDataCollector
) {
    suspend fun run() {
        // Clears local data through the collector, passing null as the argument.
        collector.clearLocalData(null)
    }
}
