/*
 * Follows the user with the given mention name: marks the profile as loading, logs a follow
 * analytics event, then collects the repository result stream.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.SocialUserActionParams
import com.evnelio.app.util.Analytics

internal suspend fun FLPMainViewModel.followUserCoroutine(mentionName: String) {
    LoadingStateHelper.setLoading(mutableProfile)
    Analytics.trackFollowProfile("branch")
    repository.followUser(SocialUserActionParams(mentionName)).collect(MainFollowCollector<Any?>(this))
}
