/*
 * Passes record uploads to the remote data source and returns the Retrofit response with a String
 * body.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.uploadRecords(request: RecordUploadParams): Response<String> {
    return remoteDataSource.uploadRecords(request)
}
