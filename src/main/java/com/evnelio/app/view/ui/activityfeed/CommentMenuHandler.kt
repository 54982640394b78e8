/*
 * Shows a dialog of comment actions, picking the list by the item's isPinned flag and handing the
 * tapped row position either to a delete-only listener or to an action listener that also gets the
 * username and name.
 */
package com.evnelio.app.view.ui.activityfeed

import com.evnelio.app.viewmodel.CommentItemModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows the options menu of a comment in a thread.
 */
internal class CommentMenuHandler(
    private val activity: ActivityThreadActivity,
) : (CommentItemModel) -> Unit {
    override fun invoke(item: CommentItemModel) {
        val commentId = item.commentID

        // When isPinned is true, the menu holds only Delete comment, at position 0.
        if (item.isPinned) {
            val dialogBuilder = MaterialAlertDialogBuilder(activity)
            dialogBuilder.setTitle("Comment menu")
            val options = arrayListOf("Delete comment").toTypedArray()
            dialogBuilder.setItems(options, CommentDeleteDialogListener(activity, commentId))
            dialogBuilder.create().show()
        } else {
            val dialogBuilder = MaterialAlertDialogBuilder(activity)
            dialogBuilder.setTitle("Comment menu")
            val options = arrayListOf("Block user", "Report user")
            // Delete comment is appended at position 2 only when isLiked is true, so the action
            // listener always sees positions 0 and 1 and sees 2 only in that case.
            if (item.isLiked) options.add("Delete comment")
            val optionsArray = options.toTypedArray()
            dialogBuilder.setItems(optionsArray,
                CommentActionDialogListener(activity, item.username, item.name, commentId))
            dialogBuilder.create().show()
        }
    }
}
