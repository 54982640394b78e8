package com.evnelio.app.viewmodel

import androidx.databinding.BaseObservable
import com.evnelio.app.R
import kotlin.jvm.internal.Lambda

class LayoutItemModel : BaseObservable(), FeedItem {
    var callback: Lambda<*>? = null

    override fun getViewType(): Int {
        // 110 keeps this view type apart from comment (137) and feed (138) items.
        return 110
    }

    override fun getLayoutId(): Int {
        return R.layout.adapter_layout_item
    }
}
