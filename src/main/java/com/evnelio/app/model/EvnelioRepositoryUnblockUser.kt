/*
 * Sends the block ID to remoteDataSource and returns its Response without checking it.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.unblockUser(blockID: String): Response<UnfollowUserResult> =
    remoteDataSource.unblockUser(blockID)
