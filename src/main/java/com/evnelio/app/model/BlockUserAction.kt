/*
 * Invoking the object passes the stored username to remoteDataSource.blockUser and hands back its
 * Response without inspecting it.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class BlockUserAction(
    private val repository: EvnelioRepository,
    private val username: String
) {
    suspend operator fun invoke(): Response<BlockUserResult> {
        return repository.remoteDataSource.blockUser(username)
    }
}
