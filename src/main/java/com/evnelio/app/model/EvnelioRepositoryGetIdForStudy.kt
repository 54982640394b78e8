/*
 * Emits the study id looked up locally for a name, narrowed by category when one is given.
 */
package com.evnelio.app.model

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String?>.emitIdForStudy(
    repository: EvnelioRepository,
    name: String,
    category: String?,
) {
    // A null category falls back to the name-only lookup.
    if (category != null) {
        emit(repository.localDataSource.getIdForStudy(name, category))
    } else {
        emit(repository.localDataSource.getIdForStudy(name))
    }
}
