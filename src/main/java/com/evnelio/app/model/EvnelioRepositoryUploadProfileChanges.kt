/*
 * Passes a profile-changes upload straight to the remote data source and returns its bodiless
 * Retrofit response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.uploadProfileChanges(request: ProfileUploadParams): Response<Void> {
    return remoteDataSource.uploadProfileChanges(request)
}
