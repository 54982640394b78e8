/*
 * Forwards each TagItem it receives to the view model's tagEvents.
 */
package com.evnelio.app.viewmodel

class ManageTagsUpdater(
    private val viewModel: FLPManageTagsViewModel
) : (TagItem) -> Unit {
    override fun invoke(tag: TagItem) {
        viewModel.tagEvents.value = tag
    }
}
