/*
 * Sends the join parameters unchanged to the remote data source and returns its Response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.joinGroup(request: JoinGroupParams): Response<JoinCommunityResult> = remoteDataSource.joinGroup(request)
