/*
 * Immutable data for one comment row, bound through the list_item_activity_comment layout, with a
 * nullable parent id and an optional click callback that receives this model; it reports view type
 * 137.
 */
package com.evnelio.app.viewmodel

import android.text.SpannableStringBuilder
import androidx.databinding.BaseObservable
import com.evnelio.app.R

class CommentItemModel constructor(val commentID: String, val username: String, val name: String, val isPinned: Boolean, val isLiked: Boolean,
                                   val comment: SpannableStringBuilder, val dateTimeStr: String, val likeCount: Int, val replyCount: Int, val parentID: String?) : BaseObservable(), ListItem {

    var onClick: ((CommentItemModel) -> Unit)? = null

    override val viewType: Int = 137

    override val layoutId: Int = R.layout.list_item_activity_comment
}
