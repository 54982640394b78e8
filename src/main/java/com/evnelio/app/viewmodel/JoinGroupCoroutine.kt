/*
 * Suspending join-group call on the main view model, which reports progress through
 * mutableProfile.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.JoinGroupParams
import com.evnelio.app.model.source.remote.NetworkResult

/**
 * Joins a group and posts the result.
 */
internal suspend fun FLPMainViewModel.joinGroupCoroutine(resolvedGroupId: String) {
    val _repository = repository

    // Loading is posted before the request, so observers see it while the join runs.
    mutableProfile.value = NetworkResult.Loading<Nothing>()

    _repository.joinGroup(JoinGroupParams(resolvedGroupId, false))
        .collect(MainJoinGroupCollector<Any?>(this@joinGroupCoroutine))
}
