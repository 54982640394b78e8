/*
 * Forwards the search query unchanged to remoteDataSource, returning its Retrofit Response
 * directly.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.searchForProfiles(query: String): Response<ArrayList<ProfileSearchResult>> =
    remoteDataSource.searchForProfiles(query)
