/*
 * Forwards the activity ID to remoteDataSource, returning its Boolean Response as is.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.unlikeActivity(activityID: String): Response<Boolean> =
    remoteDataSource.unlikeActivity(activityID)
