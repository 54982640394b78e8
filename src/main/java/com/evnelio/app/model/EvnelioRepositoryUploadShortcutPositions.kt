/*
 * Passes shortcut positions straight to the remote data source and returns the bodiless Retrofit
 * response it gives back.
 */
package com.evnelio.app.model

import retrofit2.Response

internal suspend fun EvnelioRepository.uploadShortcutPositions(request: ShortcutPositionParams): Response<Void> {
    return remoteDataSource.uploadShortcutPositions(request)
}
