/*
 * Passes each tag to UiHelpers.addTagChip with the scroll layout, the currently selected tag name
 * and a TagSelectClickListener bound to that tag.
 */
package com.evnelio.app.view.ui.dialogs

import com.evnelio.app.util.UiHelpers
import tagmodel.Tag

// Render the tags into the container
class TagsRenderer(private val fragment: TagPickerDialog)
    : (ArrayList<Tag>?) -> Unit {
    override fun invoke(tags: ArrayList<Tag>?) {
        val container = fragment.binding!!.scrollBinding.layout
        // A null list throws here, and an empty list adds nothing.
        val tagList = tags!!
        val localContext = fragment.context

        // Tags are rendered only while the fragment still has a context.
        if (container != null && localContext != null) {
            for (tag in tagList) {
                UiHelpers.addTagChip(
                        localContext,
                        tag,
                        fragment.binding!!.scrollBinding.layout,
                        fragment.viewModel.selectedTagName.value,
                        TagSelectClickListener(fragment, tag))
            }
        }
    }
}
