/*
 * Forwards a selected tag name, possibly null, to the tag section's listener, along with its
 * context, view model and tags layout.
 */
package com.evnelio.app.view

internal class TagSelectionHandler(private val tagsSection: TimeTagViewBinder) : (String?) -> Unit {
    override fun invoke(tagName: String?) {
        tagsSection.listener.tagSelected(
            tagsSection.context,
            tagsSection.viewModel,
            tagsSection.tagsLayout,
            tagName
        )
    }
}
