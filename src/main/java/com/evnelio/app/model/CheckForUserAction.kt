/*
 * Invoking the object sends the stored username to remoteDataSource.checkForUser and returns the
 * Boolean Response unread, leaving status checks to callers.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class CheckForUserAction(
    private val repository: EvnelioRepository,
    private val username: String
) {
    suspend operator fun invoke(): Response<Boolean> {
        return repository.remoteDataSource.checkForUser(username)
    }
}
