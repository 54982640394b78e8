/*
 * Fetches details for one activity id remotely, and the caller must check the response before
 * reading its body.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class GetActivityDetailsCall(
    private val repository: EvnelioRepository,
    private val activityId: String,
) {

    suspend fun execute(): Response<ActivityDetails> {
        return repository.remoteDataSource.getActivityDetails(activityId)
    }

}
