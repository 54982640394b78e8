/*
 * Asks the remote data source for an identity string, wrapped in a Retrofit response, and takes no
 * arguments.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class FetchRevenueCatIdentityCall(
    private val repository: EvnelioRepository
) {
    suspend fun execute(): Response<String> {
        return repository.remoteDataSource.fetchRevenueCatIdentity()
    }

}
