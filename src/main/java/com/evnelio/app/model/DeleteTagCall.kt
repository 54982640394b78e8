/*
 * Deletes one tag by id remotely, and the Void response carries status but no parsed content.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class DeleteTagCall(
    private val repository: EvnelioRepository,
    private val id: String,
) {

    suspend fun execute(): Response<Void> {
        return repository.remoteDataSource.deleteTag(id)
    }

}
