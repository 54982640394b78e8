/*
 * Forwards the username unchanged to the remote data source and returns its profile Response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.getOtherProfile(username: String): Response<OtherUserProfile> = remoteDataSource.getOtherProfile(username)
