/*
 * Invoking the object forwards the stored params to remoteDataSource.addFriend and returns its
 * Response untouched, so callers check success.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class AddFriendAction(
    private val repository: EvnelioRepository,
    private val request: SocialUserActionParams
) {
    suspend operator fun invoke(): Response<FollowUserResult> {
        return repository.remoteDataSource.addFriend(request)
    }
}
