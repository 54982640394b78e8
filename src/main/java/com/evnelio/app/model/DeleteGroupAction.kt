/*
 * Invoking the object passes the stored groupCode to remoteDataSource.deleteGroup and returns its
 * Response<Void> without inspecting status.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class DeleteGroupAction(
    private val repository: EvnelioRepository,
    private val groupCode: String
) {
    suspend operator fun invoke(): Response<Void> {
        return repository.remoteDataSource.deleteGroup(groupCode)
    }
}
