package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult

internal class UploadSessionsCollectorContinuation(
    private val collector: DeleteLocalDataCollector
) {
    suspend fun run(result: NetworkResult<*>) {
        // Clears local data through the collector, passing the upload result on.
        collector.clearLocalData(result)
    }
}
