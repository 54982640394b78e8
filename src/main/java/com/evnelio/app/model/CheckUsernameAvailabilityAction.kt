/*
 * Invoking the object forwards the stored username to remoteDataSource.checkUsernameAvailability
 * and returns that Boolean Response unread, leaving status checks to callers.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class CheckUsernameAvailabilityAction(
    private val repository: EvnelioRepository,
    private val username: String
) {
    suspend operator fun invoke(): Response<Boolean> {
        return repository.remoteDataSource.checkUsernameAvailability(username)
    }
}
