/*
 * Forwards the friend-activity request to the remote source and returns its Response unchanged.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.getFriendActivityResponse(): Response<ArrayList<OldUserActivityResultItem>> {
    return remoteDataSource.getFriendActivity()
}
