package com.evnelio.app.viewmodel

/**
 * Row action of the friends lists: opens the manage-follow menu for the tapped row.
 */
internal class ListItemCommunitySearchBinding(
    private val viewModel: FLPFriendsListViewModel
) : Function1<ActivityFeedState, Unit> {
    /**
     * Routes the row's menu data to showError (a follower row) or showToast (a following row),
     * never both. For a follower row the row's relationship is the friend's follow of this user;
     * for a following row it is this user's follow of the friend.
     */
    override fun invoke(state: ActivityFeedState) {
        val followsYou = state.isPremium
        val myFollow = if (followsYou) state.reverseRelationshipId else state.relationshipID
        val theirFollow = if (followsYou) state.relationshipID else state.reverseRelationshipId
        val menuData = FriendsMenuData(
            name = state.displayName,
            username = state.username,
            displayName = state.displayName,
            userId = state.username,
            blockId = state.username,
            unfollowId = myFollow,
            followerId = theirFollow,
            followingId = myFollow
        )
        if (followsYou) {
            viewModel.showError.value = menuData
        } else {
            viewModel.showToast.value = menuData
        }
    }
}
