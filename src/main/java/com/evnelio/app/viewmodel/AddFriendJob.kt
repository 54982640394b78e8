/*
 * Sends a friend request: the profile state becomes Loading first, then AddFriendCollector handles
 * the repository's result flow.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.SocialUserActionParams
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics

internal suspend fun FLPMainViewModel.addFriendJob(username: String) {
    mutableProfile.value = NetworkResult.Loading<Nothing>()

    val params = SocialUserActionParams(
        username
    )

    // Tracked before the request returns, so it counts attempts whatever their outcome.
    Analytics.track("add friend", null)

    repository.addFriend(params)
        .collect(
            AddFriendCollector<Any?>(this)
        )
}
