/*
 * Requests the home feed from the remote source, passing daysSince straight through.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.getHomeFeedResponse(daysSince: Int): Response<HomeFeed> {
    return remoteDataSource.getHomeFeed(daysSince)
}
