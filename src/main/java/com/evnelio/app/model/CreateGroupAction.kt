/*
 * Invoking the object sends the stored CreateGroupParams through remoteDataSource.createGroup and
 * returns the Response unchanged for the caller to inspect.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class CreateGroupAction(
    private val repository: EvnelioRepository,
    private val request: CreateGroupParams
) {
    suspend operator fun invoke(): Response<FullCommunityGroupResult> {
        return repository.remoteDataSource.createGroup(request)
    }
}
