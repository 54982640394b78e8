/*
 * Forwards the newUser flag unchanged to the remote data source and returns its banner Response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.getPremiumBanner(newUser: Boolean): Response<PremiumBannerResult> = remoteDataSource.getPremiumBanner(newUser)
