/*
 * Sends a social user action to the remote follow operation and returns its follow result inside a
 * Retrofit response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class FollowUserCall(
    private val repository: EvnelioRepository,
    private val request: SocialUserActionParams,
) {

    suspend fun execute(): Response<FollowUserResult> {
        return repository.remoteDataSource.followUser(request)
    }

}
