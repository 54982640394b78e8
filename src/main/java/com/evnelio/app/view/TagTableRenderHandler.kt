package com.evnelio.app.view

import tags.TimeTag

internal class TagTableRenderHandler(private val tagsSection: TimeTagViewBinder) : (ArrayList<TimeTag>?) -> Unit {
    override fun invoke(tags: ArrayList<TimeTag>?) {
        // Tags must be non-null here, because a null emission throws NullPointerException.
        tagsSection.listener.renderTagTable(
            tagsSection.context,
            tagsSection.viewModel,
            tagsSection.tagsLayout,
            tags!!
        )
    }
}
