/*
 * Suspending repository extension that returns remoteDataSource's feed-notification list Response
 * without checking success or body.
 */
package com.evnelio.app.model

import java.util.ArrayList
import retrofit2.Response

suspend fun EvnelioRepository.fetchFeedNotifications(): Response<ArrayList<FeedNotificationResult>> {
    return remoteDataSource.getFeedNotifications()
}
