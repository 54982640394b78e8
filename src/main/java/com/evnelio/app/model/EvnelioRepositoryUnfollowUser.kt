/*
 * Passes the relationship ID to remoteDataSource and returns its Response without checking it.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.unfollowUser(relationshipID: String): Response<UnfollowUserResult> =
    remoteDataSource.unfollowUser(relationshipID)
