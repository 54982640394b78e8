/*
 * Opens a new TagDialogFragment bound to the summary activity's view model on every call, under
 * the fragment tag TagAddEditFragment.
 */
package com.evnelio.app.view

import com.evnelio.app.view.ui.dialogs.TagDialogFragment

class TagAddEditDialogHandler(private val activity: FLPTimerSummaryActivity) : (Boolean) -> Unit
{
    override fun invoke(openDialog : Boolean)
    {
        // Open the tag add / edit dialog
        val viewModel = activity.viewModel
        TagDialogFragment(viewModel).show(activity.supportFragmentManager, "TagAddEditFragment")
    }
}
