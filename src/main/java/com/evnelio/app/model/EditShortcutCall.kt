/*
 * Submits shortcut edits remotely, and the response body reuses the create-shortcut result type.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class EditShortcutCall(
    private val repository: EvnelioRepository,
    private val request: ShortcutEditParams,
) {

    suspend fun execute(): Response<CreateShortcutResult> {
        return repository.remoteDataSource.editShortcut(request)
    }

}
