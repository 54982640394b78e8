/*
 * Sends edited group fields, reusing the create-group parameter type, and returns a bodiless
 * Retrofit response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class EditGroupCall(
    private val repository: EvnelioRepository,
    private val request: CreateGroupParams,
) {

    suspend fun execute(): Response<Void> {

        return repository.remoteDataSource.editGroup(request)
    }

}
