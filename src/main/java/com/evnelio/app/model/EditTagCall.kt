/*
 * Sends one tag edit to the remote data source and returns its status-only Retrofit response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class EditTagCall(
    private val repository: EvnelioRepository,
    private val request: ActivityTagEditParams,
) {

    suspend fun execute(): Response<Void> {
        return repository.remoteDataSource.editTag(request)
    }

}
