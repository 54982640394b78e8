/*
 * When a tag item is tapped on the manage-tags screen, records an analytics tap event and opens
 * the add/edit tag dialog, prefilled with that tag.
 */
package com.evnelio.app.view

import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.TagDialogFragment
import com.evnelio.app.viewmodel.TagItem

internal class ManageTagsEditHandler(private val activity: FLPManageTagsActivity) : (TagItem) -> Unit {
    override fun invoke(tagItem: TagItem) {
        val name = tagItem.tagName
        val theme = tagItem.tagTheme
        Analytics.trackTapAddTag("manage task tag page")
        // The dialog gets the item's ID, name and theme, together with the activity's tags view
        // model.
        val dialog = TagDialogFragment(activity.tagsViewModel, tagItem.tagID, name, theme)
        dialog.show(activity.supportFragmentManager, "TagAddEditFragment")
    }
}
