/*
 * Pages live-room users like the library-user lookup, but also scopes them by group code.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.getLiveRoomUsersResponse(
    sessionId: String,
    pageSize: Int,
    referenceTime: Int,
    groupCode: String,
): Response<ArrayList<LiveSessionProfile>> {
    return remoteDataSource.getLiveRoomUsers(sessionId, pageSize, referenceTime, groupCode)
}
