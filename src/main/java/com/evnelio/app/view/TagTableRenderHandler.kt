/*
 * Hands an updated tag list to the tag section's listener so it can render the tag table into the
 * tags layout.
 */
package com.evnelio.app.view

import tagmodel.Tag

internal class TagTableRenderHandler(private val tagsSection: TimeTagViewBinder) : (ArrayList<Tag>?) -> Unit {
    override fun invoke(tags: ArrayList<Tag>?) {
        // The list must be non-null; the !! on it throws otherwise.
        tagsSection.listener.renderTagTable(
            tagsSection.context,
            tagsSection.viewModel,
            tagsSection.tagsLayout,
            tags!!
        )
    }
}
