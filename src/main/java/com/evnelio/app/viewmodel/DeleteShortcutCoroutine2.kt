/*
 * Deletes shortcuts passed as a JSON array string, first publishing a loading dialog state, then
 * collecting the repository results.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult

internal suspend fun HomeViewModel.deleteShortcutCoroutine2(jsonArray: String) {
    dialogEvent.value = NetworkResult.Loading<Nothing>()
    repository.deleteShortcut(jsonArray).collect(DeleteShortcutCollector2(this, jsonArray))
}
