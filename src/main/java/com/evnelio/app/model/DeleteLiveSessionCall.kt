/*
 * Deletes one live session by id via the repository's remote data source, and success shows only
 * in the response status.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class DeleteLiveSessionCall(
    private val repository: EvnelioRepository,
    private val deleteId: String,
) {

    suspend fun execute(): Response<Void> {
      
        return repository.remoteDataSource.deleteLiveSession(deleteId)
    }

}
