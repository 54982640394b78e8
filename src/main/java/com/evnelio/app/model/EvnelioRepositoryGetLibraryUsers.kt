/*
 * Requests a page of library-session users, passing pageSize and referenceTime unchanged to the
 * remote call.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.getLibraryUsersResponse(
    sessionId: String,
    pageSize: Int,
    referenceTime: Int,
): Response<ArrayList<LiveSessionProfile>> {
    return remoteDataSource.getLibraryUsers(sessionId, pageSize, referenceTime)
}
