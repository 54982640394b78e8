package com.evnelio.app.model

import retrofit2.Response

/**
 * Gets the wellness hub sections for the given duration and category
 */
internal suspend fun EvnelioRepository.getWellnessHub(
        duration: Int,
        category: String
): Response<ArrayList<WellnessHubSection>> = remoteDataSource.getWellnessHub(duration, category)
