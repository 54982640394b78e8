/*
 * Passes the remote followed-users request through and returns the raw Retrofit Response.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.getFollowingResponse(): Response<ArrayList<FollowListUserResult>> {
    return remoteDataSource.getFollowing()
}
