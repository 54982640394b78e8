/*
 * Returns BranchFlags' friendUsername, read fresh on each get call; the result may be null.
 */
package com.evnelio.app.view

import com.evnelio.app.model.storage.BranchFlags

internal class FriendUsernameAccessor(private val branchFlags: BranchFlags) {
    fun get(): String? = branchFlags.friendUsername
}
