/*
 * Fetches a user's mini profile by username and returns the raw Response.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.getMiniProfileResponse(username: String): Response<MiniProfile> {
    return remoteDataSource.getMiniProfile(username)
}
