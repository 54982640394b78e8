/*
 * Hands the account edit params to remoteDataSource; the Void response carries no body.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.uploadAccountChanges(request: AccountEditParams): Response<Void> =
    remoteDataSource.uploadAccountChanges(request)
