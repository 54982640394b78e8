/*
 * Suspending repository extension that returns remoteDataSource's tag list Response without
 * checking whether it succeeded.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.fetchAllTags(): Response<AllTagsResult> {
    return remoteDataSource.getAllTags()
}
