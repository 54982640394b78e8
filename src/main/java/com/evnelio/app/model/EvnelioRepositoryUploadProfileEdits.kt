/*
 * Passes profile edits straight to the remote data source and returns its bodiless Retrofit
 * response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.uploadProfileEdits(request: ProfileEditParams): Response<Void> {
    return remoteDataSource.uploadProfileEdits(request)
}
