/*
 * Returns BranchFlags' followUsername, read fresh on each get call; the result may be null.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.BranchFlags

internal class FollowUsernameAccessor(private val branchFlags: BranchFlags) {
    fun get(): String? = branchFlags.followUsername
}
