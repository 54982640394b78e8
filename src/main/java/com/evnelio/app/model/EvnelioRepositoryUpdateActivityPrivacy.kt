/*
 * Forwards the activity ID and makePrivate flag to remoteDataSource; the Void response carries no
 * body.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.updateActivityPrivacy(activityID: String, makePrivate: Boolean): Response<Void> =
    remoteDataSource.updateActivityPrivacy(activityID, makePrivate)
