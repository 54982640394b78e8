/*
 * Forwards all three flags, in the same order, to the remote data source's getPremiumOffers and
 * returns its Response.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.getPremiumOffer(onLogin: Boolean, newUser: Boolean, showPromotion: Boolean): Response<PremiumOfferResult> = remoteDataSource.getPremiumOffers(onLogin, newUser, showPromotion)
