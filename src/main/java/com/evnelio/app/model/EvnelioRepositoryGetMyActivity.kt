/*
 * Passes the activity request straight to the remote data source and returns its Retrofit
 * Response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.getMyActivity(): Response<ArrayList<UserActivityResultItem>> = remoteDataSource.getMyActivity()
