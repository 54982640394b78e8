/*
 * Each emitted value, whatever its content, triggers a fresh fetch of tagName whose results go to
 * TagModifiedCollector; emit suspends until that fetch flow completes.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class TagLookupCollector<T: Any?>(val viewModel: TagBaseViewModel, val tagName: String): FlowCollector<T> {
    override suspend fun emit(value: T) {
        fetchTag()
    }

    suspend fun fetchTag() {
        viewModel.repository.getSingleTag(tagName).collect(TagModifiedCollector<Any>(viewModel))
    }

}
