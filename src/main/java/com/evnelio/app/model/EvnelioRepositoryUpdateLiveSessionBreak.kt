/*
 * Passes the session ID and onBreak flag to remoteDataSource; the Void response carries no body.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.updateLiveSessionBreak(sessionId: String, onBreak: Boolean): Response<Void> =
    remoteDataSource.updateLiveSessionBreak(sessionId, onBreak)
