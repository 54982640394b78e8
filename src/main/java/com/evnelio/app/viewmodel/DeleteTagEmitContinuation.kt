/*
 * Calls the collector's handleDeleteResult with a null result and does nothing else.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult

internal class DeleteTagEmitContinuation(
    private val collector: DeleteTagCollector
) {
    suspend fun emitResult() {
        collector.handleDeleteResult(null)
    }
}
