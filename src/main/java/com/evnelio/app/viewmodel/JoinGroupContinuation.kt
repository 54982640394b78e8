/*
 * Sets group details to loading, then joins groupId, which must be non-null, passing each
 * repository result to JoinGroupCollector.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.JoinGroupParams
import com.evnelio.app.model.source.remote.NetworkResult

/** Body of the coroutine that FLPGroupViewModel.joinGroup launches. */
internal suspend fun FLPGroupViewModel.runJoinGroup() {
    groupDetails.value = NetworkResult.Loading<Nothing>()
    val joinParams = JoinGroupParams(groupId!!, false)
    repository.joinGroup(joinParams).collect(JoinGroupCollector(this))
}
