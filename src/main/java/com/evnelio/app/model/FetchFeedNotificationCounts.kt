/*
 * Suspending repository extension that passes the timestamp unchanged to remoteDataSource and
 * returns its notification-count Response.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.fetchFeedNotificationCounts(
    timestamp: Long
): Response<FeedNotificationCountResult> {
    return remoteDataSource.getFeedNotificationCounts(timestamp)
}
