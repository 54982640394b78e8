/*
 * Suspending repository extension that returns remoteDataSource's blocked-user list Response as
 * is.
 */
package com.evnelio.app.model

import java.util.ArrayList
import retrofit2.Response

suspend fun EvnelioRepository.fetchBlockedUsers(): Response<ArrayList<BlockedUserItem>> {
    return remoteDataSource.getBlockedUsers()
}
