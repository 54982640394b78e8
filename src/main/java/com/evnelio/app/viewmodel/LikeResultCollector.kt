package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/** On error, marks the item unliked again and takes its like back, never below zero. */
internal class LikeResultCollector(private val item: ActivityItem) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only Error results are handled; any other value leaves the item as toggleLike set it.
        if (value is NetworkResult.Error<*>) {
            item.isLiked = false
            val n = item.likeCount - 1
            item.likeCount = if (n >= 0) n else 0
            // Both changed properties are notified so bound views refresh.
            item.notifyPropertyChanged(118)
            item.notifyPropertyChanged(54)
        }
    }
}
