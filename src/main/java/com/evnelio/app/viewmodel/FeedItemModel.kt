/*
 * Data for one row shown with list_item_activity_notification: optional title and subtitle, a
 * styled message, time text and a list position, plus an optional click callback that receives
 * this model.
 */
package com.evnelio.app.viewmodel

import android.text.SpannableStringBuilder
import androidx.databinding.BaseObservable
import com.evnelio.app.R

class FeedItemModel constructor(val title: String?, val subtitle: String?, val username: String, name: String,
val message: SpannableStringBuilder, val dateTimeStr: String, val position: Int) : BaseObservable(), ListItem {

    var onClick: ((FeedItemModel) -> Unit)? = null

    override val viewType: Int = 138

    override val layoutId: Int = R.layout.list_item_activity_notification
}
