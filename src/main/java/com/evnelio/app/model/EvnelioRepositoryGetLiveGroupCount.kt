/*
 * Polls the live-session count for a group code through the remote source.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.getLiveGroupCountResponse(groupCode: String): Response<LiveSessionPollResult> {
    return remoteDataSource.getLiveGroupCount(groupCode)
}
