/*
 * Sends email account parameters to the remote data source for login and returns the Retrofit
 * response holding its login result.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class EmailLoginCall(
    private val repository: EvnelioRepository,
    private val request: EmailAccountParams,
) {

    suspend fun execute(): Response<LoginResult> {
        return repository.remoteDataSource.emailLogin(
            request
        )
    }

}
