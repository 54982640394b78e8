/*
 * Reacts to a fetch-tags trigger. When the trigger is true, it resets fetchTagsEvent to false and
 * streams local tags into a UserTagsCollector: all of them, or only the top ones when pinnedOnly
 * is set.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class TagFetchCollector(
    private val viewModel: TagBaseViewModel,
    private val pinnedOnly: Boolean
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = collectTags(value)

    private suspend fun collectTags(value: Boolean) {
        if (!value) return

        viewModel.fetchTagsEvent.value = false

        val collector = UserTagsCollector<Any>(viewModel)
        if (!pinnedOnly) {
            viewModel.repository.getAllLocalTags().collect(collector)
        } else {
            viewModel.repository.getTopLocalTags().collect(collector)
        }
    }
}
