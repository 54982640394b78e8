/*
 * Invoking the object sends the stored ActivityTagParams to remoteDataSource.createTag and returns
 * the Response unread for callers to check.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class CreateTagAction(
    private val repository: EvnelioRepository,
    private val request: ActivityTagParams
) {
    suspend operator fun invoke(): Response<ActivityTagResult> {
        return repository.remoteDataSource.createTag(request)
    }
}
