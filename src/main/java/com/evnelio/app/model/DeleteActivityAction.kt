/*
 * Invoking the object passes the stored activityId to remoteDataSource.deleteActivity and returns
 * its Response<Void> without inspecting it.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class DeleteActivityAction(
    private val repository: EvnelioRepository,
    private val activityId: String
) {
    suspend operator fun invoke(): Response<Void> {
        return repository.remoteDataSource.deleteActivity(activityId)
    }
}
