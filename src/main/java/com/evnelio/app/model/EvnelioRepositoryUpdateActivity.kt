/*
 * Passes the activity ID and new tag, in that order, to remoteDataSource, returning its
 * ActivityDetails Response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.updateActivity(activityID: String, newTag: String): Response<ActivityDetails> =
    remoteDataSource.updateActivity(activityID, newTag)
