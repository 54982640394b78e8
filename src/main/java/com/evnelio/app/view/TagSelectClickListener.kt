package com.evnelio.app.view

import android.view.View
import com.evnelio.app.viewmodel.TimeTagBaseViewModel
import tags.TagItem

class TagSelectClickListener(
    private val viewModel: TimeTagBaseViewModel,
    private val tag: TagItem
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // Passes id, name and color together from a single TagItem.
        viewModel.selectTag(tag.id, tag.name, tag.color)
    }
}
