/*
 * Passes the login email request straight to remoteDataSource; the Void response carries no body.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.sendLoginEmail(request: SendEmailParams): Response<Void> =
    remoteDataSource.sendLoginEmail(request)
