/*
 * Suspending repository extension that returns remoteDataSource's follower list Response as is.
 */
package com.evnelio.app.model

import java.util.ArrayList
import retrofit2.Response

suspend fun EvnelioRepository.fetchFollowers(): Response<ArrayList<FollowListUserResult>> {
    return remoteDataSource.getFollowers()
}
