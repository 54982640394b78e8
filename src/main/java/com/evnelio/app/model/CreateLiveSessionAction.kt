/*
 * Invoking the object passes sessionId then groupCode, in that order, to
 * remoteDataSource.createLiveSession and returns its Response unchanged, so it must run inside a
 * coroutine.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class CreateLiveSessionAction(
    private val repository: EvnelioRepository,
    private val sessionId: String,
    private val groupCode: String
) {
    suspend operator fun invoke(): Response<LiveSessionStartResult> {
        return repository.remoteDataSource.createLiveSession(sessionId, groupCode)
    }
}
