/*
 * Signals an add-tag request by setting the view model's _addTagEvent to true.
 */
package com.evnelio.app.viewmodel

class AddTagAction(private val viewModel: FLPManageTagsViewModel) : () -> Unit
{
    override fun invoke() {
        viewModel._addTagEvent.value = true
    }
}
