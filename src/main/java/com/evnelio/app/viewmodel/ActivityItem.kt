/*
 * Holds one row of the user activity list, bound to list_item_user_activity. The row can change in
 * place through its mutable fields, and three optional callbacks let the owner react to accept,
 * profile and dismiss taps.
 */
package com.evnelio.app.viewmodel

import android.text.SpannableStringBuilder
import androidx.databinding.BaseObservable
import com.evnelio.app.R

/**
 * isPrivate, isLiked, likeCount and commentCount are mutable so the item can change in place; other
 * fields are fixed.
 */
class ActivityItem(
    val activityId: String,
    val activityType: Int,
    val username: String,
    val name: String,
    val avatarUrl: String?,
    var isPrivate: Boolean,
    var isLiked: Boolean,
    val message: SpannableStringBuilder,
    val dateTimeStr: String,
    @JvmField var likeCount: Int,
    var commentCount: Int,
    val isOther: Boolean,
    val reactionCount: Int,
    val replyCount: Int,
    val footerText: String?
) : BaseObservable(), ListItem {

    override val layoutId = R.layout.list_item_user_activity
    /**
     * This is the binding variable id handed to ListItem consumers; it must match the variable
     * declared in the row layout.
     */
    override val variableId = 136

    /**
     * All three callbacks start as null, so callers must null-check them before invoking.
     */
    var onAcceptClick: ((ActivityItem) -> Unit)? = null
    var onProfileSelected: ((ActivityItem) -> Unit)? = null
    var onDismissClick: ((ActivityItem) -> Unit)? = null

}
