package com.evnelio.app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import tagmodel.Tag

/** Collector that, on each emission, inserts the tags locally and then
 *  collects the insert result with TagFetchCollector.
 */
class TagInsertCollector(
    private val viewModel: TagBaseViewModel,
    private val tags: ArrayList<Tag>,
    private val isRefresh: Boolean,
) : FlowCollector<Unit> {
    /**
     * The emitted Unit is ignored; every emission inserts the same tags list again.
     */
    override suspend fun emit(value: Unit) {
        insertTagsAndCollect()
    }

    suspend fun insertTagsAndCollect() {
        viewModel.repository.insertTags(tags)
            .collect(TagFetchCollector(viewModel, isRefresh))
    }
}
