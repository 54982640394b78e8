/*
 * Removes the follower for the pending tag; with no tag, nothing is called.
 */
package com.evnelio.app.viewmodel

suspend fun FLPProfileViewModel.removeFollower() {
        val tag = pendingTag ?: return
        repository.removeFollower(tag).collect(
            RemoveFollowerCollector<Any>(this)
        )
    }
