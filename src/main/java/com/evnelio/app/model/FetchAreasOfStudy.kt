/*
 * Suspending repository extension that forwards the areas-of-study request to remoteDataSource,
 * returning its Response untouched.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.fetchAreasOfStudy(): Response<AreasOfStudyResult> {
    return remoteDataSource.getAreasOfStudy()
}
