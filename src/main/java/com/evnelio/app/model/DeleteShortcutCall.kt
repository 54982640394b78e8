/*
 * Deletes one shortcut by id through the remote data source, returning a Retrofit response that
 * has no body.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class DeleteShortcutCall(
    private val repository: EvnelioRepository,
    private val shortcutId: String,
) {

    suspend fun execute(): Response<Void> {
        

        return repository.remoteDataSource.deleteShortcut(shortcutId)
    }

}
