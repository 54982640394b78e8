/*
 * Receives the stored session list and chooses the next step. With no sessions it deletes all
 * pauses; otherwise it loads every pause and passes them, with the sessions, to SessionsCollector.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import sessionmodel.SessionRecord

class OfflineSessionsCollector(private val viewModel: FLPMainViewModel) : FlowCollector<List<SessionRecord>> {
    override suspend fun emit(value: List<SessionRecord>) {
        handleSessions(value)
    }

    private suspend fun handleSessions(sessions: List<SessionRecord>) {
        if (sessions.isEmpty()) {
            viewModel.repository.deleteAllPauses().collect()
        } else {
            viewModel.repository.getAllSessionPauses().collect(SessionsCollector<Any>(viewModel, sessions))
        }
    }
}
