/*
 * Suspending repository extension that returns remoteDataSource's live-session breakdown Response
 * without unwrapping its body.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.fetchBasicLiveSessionCount(): Response<LiveSessionBreakDown> {
    return remoteDataSource.getBasicLiveSessionCount()
}
