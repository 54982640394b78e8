/*
 * Suspending repository extension that returns remoteDataSource's user-activity list Response as
 * is, so callers handle error status codes.
 */
package com.evnelio.app.model

import java.util.ArrayList
import retrofit2.Response

suspend fun EvnelioRepository.fetchAllUserActivity(): Response<ArrayList<UserActivityResultItem>> {
    return remoteDataSource.getAllUserActivity()
}
