/*
 * Abstract observable list row for content, exposing the sound name, owner name and optional label
 * as open properties and reporting binding variable id 0.
 */
package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable

abstract class ContentItem(
        contentId: String,
        contentUrl: String,
        open val soundName: String,
        open val ownerName: String,
        isFollowing: Boolean,
        isGroupMember: Boolean,
        isLiked: Boolean,
        open val contentLabel: String?,
        likeCount: Int
):BaseObservable(), ListItem{
    override val variableId: Int
        get() = 0
}
