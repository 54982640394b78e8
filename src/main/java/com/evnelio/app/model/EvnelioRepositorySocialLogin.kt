/*
 * Hands the social account params to remoteDataSource and returns its LoginResult Response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.socialLogin(request: SocialAccountParams): Response<LoginResult> =
    remoteDataSource.socialLogin(request)
