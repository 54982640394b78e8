/*
 * Passes stored records to the remote data source and returns its bodiless Retrofit response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.uploadStoredRecords(request: RecordUploadParams): Response<Void> {
    return remoteDataSource.uploadStoredRecords(request)
}
