package com.evnelio.app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

private class OfflineSessionsCollector(private val viewModel: FLPMainViewModel) : FlowCollector<List<Any?>> {
    override suspend fun emit(value: List<Any?>) {
        handleSessions(value)
    }

    private suspend fun handleSessions(sessions: List<Any?>) {
        if (sessions.isEmpty()) {
            viewModel.repository.deleteAllPauses().collect()
        } else {
            viewModel.repository.getAllSessionPauses().collect(SessionsCollector(viewModel, sessions))
        }
    }
}
