/*
 * Fetches one group's details remotely by group code and returns the Response as is.
 */
package com.evnelio.app.model

import retrofit2.Response

suspend fun EvnelioRepository.getGroupDetailsResponse(groupCode: String): Response<FullCommunityGroupResult> {
    return remoteDataSource.getGroupDetails(groupCode)
}
