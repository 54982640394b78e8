package com.evnelio.app.viewmodel

class JoinLiveRoomCoroutine(
    private val viewModel: FLPGroupViewModel,
    private val liveFlag: Boolean
) {
    suspend fun run() {
        val description = viewModel.groupDescriptionTag
        // Without a room tag or group ID, nothing is fetched or collected.
        if (description == null || viewModel.groupId == null) {
            return
        }

        val resultFlow = viewModel.repository.fetchTag(description)
        resultFlow.collect(GroupTimerCollector(liveFlag, viewModel))
    }
}
