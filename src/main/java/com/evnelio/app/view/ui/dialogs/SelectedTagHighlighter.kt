/*
 * Selects the TagButton whose position among the container's TagButtons equals the named tag's
 * index in userTags, and clears all the others.
 */
package com.evnelio.app.view.ui.dialogs

import androidx.core.view.children
import com.evnelio.app.view.TagButton

// Highlight the selected tag
class SelectedTagHighlighter(private val fragment: TagPickerDialog)
    : (String?) -> Unit {
    override fun invoke(tagName: String?) {
        val userTags = fragment.viewModel.userTags.value
        val index = userTags?.indexOfFirst { it.identifier == tagName }
        val container = fragment.binding!!.scrollBinding.layout
        // Only TagButton children advance the count, so a tag at index 2 selects the third
        // TagButton even when other views sit between them. A null or unknown name matches no
        // button.
        var tagIndex = 0

        container.children.forEach { view ->
            if (view is TagButton) {
                view.isSelected = tagName != null && index == tagIndex
                tagIndex++
            }
        }
    }
}
