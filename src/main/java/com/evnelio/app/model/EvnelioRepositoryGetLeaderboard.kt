/*
 * Fetches a group's leaderboard of the given type through the remote source.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.getLeaderboardResponse(
    groupCode: String,
    type: String,
): Response<LeaderboardResult> {
    return remoteDataSource.getLeaderboard(groupCode, type)
}
