/*
 * Logs the add-tag tap, then shows a tag dialog bound to the screen's tags view model, with every
 * other argument null.
 */
package com.evnelio.app.view

import com.evnelio.app.util.Analytics
import com.evnelio.app.view.ui.dialogs.TagDialogFragment

internal class ShowTagDialogHandler(private val activity: FLPManageTagsActivity) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        Analytics.trackTapAddTag("manage task tag page")
        val tagDialog = TagDialogFragment(activity.tagsViewModel, null, null, null)
        // The tag lets the fragment manager find this dialog later.
        tagDialog.show(activity.supportFragmentManager, "TagAddEditFragment")
    }
}
