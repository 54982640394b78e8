/*
 * Invoking the object forwards the stored ShortcutParams to remoteDataSource.createShortcut and
 * returns its Response as is, without checking success.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class CreateShortcutAction(
    private val repository: EvnelioRepository,
    private val request: ShortcutParams
) {
    suspend operator fun invoke(): Response<CreateShortcutResult> {
        return repository.remoteDataSource.createShortcut(request)
    }
}
