/*
 * Invoking the object calls remoteDataSource.deleteAccount with no arguments and returns its
 * Response<Void> unchanged.
 */
package com.evnelio.app.model

import retrofit2.Response

internal class DeleteAccountAction(
    private val repository: EvnelioRepository
) {
    suspend operator fun invoke(): Response<Void> {
        return repository.remoteDataSource.deleteAccount()
    }
}
