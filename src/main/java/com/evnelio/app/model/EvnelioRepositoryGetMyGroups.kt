/*
 * Passes the groups request straight to the remote data source and returns its Response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.getMyGroups(): Response<ArrayList<CommunityGroupSection>> = remoteDataSource.getMyGroups()
