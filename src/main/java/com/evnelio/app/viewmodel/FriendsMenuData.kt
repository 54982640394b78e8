package com.evnelio.app.viewmodel

/**
 * What the manage-follow menu of one friends-list row needs. unfollowId/followingId hold the id
 * of this user's follow of the friend, followerId the id of the friend's follow of this user;
 * each is null when that follow does not exist.
 */
data class FriendsMenuData(
    val name: String,
    val username: String,
    val displayName: String,
    val userId: String,
    val blockId: String,
    val unfollowId: String?,
    val followerId: String?,
    val followingId: String?
)
