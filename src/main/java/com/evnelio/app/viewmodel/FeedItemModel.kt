package com.evnelio.app.viewmodel

import android.text.SpannableStringBuilder
import androidx.databinding.BaseObservable
import com.evnelio.app.R

/**
 * name is a plain constructor parameter, not a property, so it is not kept.
 */
class FeedItemModel constructor(val title: String?, val subtitle: String?, val username: String, name: String,
val message: SpannableStringBuilder, val dateTimeStr: String, val position: Int) : BaseObservable(), FeedItem {

    var onClick: ((FeedItemModel) -> Unit)? = null

    override fun getViewType(): Int {
        // Kept apart from CommentItemModel (137) and LayoutItemModel (110) view types.
        return 138
    }

    override fun getLayoutId(): Int {
        return R.layout.adapter_feed
    }
}
