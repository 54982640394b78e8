/*
 * Passes the own-profile request straight to the remote data source and returns its Response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.getMyProfile(): Response<UserProfile> = remoteDataSource.getMyProfile()
