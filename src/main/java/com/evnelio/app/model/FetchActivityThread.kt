/*
 * Suspending repository extension that passes activityID straight to remoteDataSource and returns
 * its Retrofit Response unchecked.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.fetchActivityThread(activityID: String): Response<ActivityThreadResult> {
    return remoteDataSource.getActivityThread(activityID)
}
