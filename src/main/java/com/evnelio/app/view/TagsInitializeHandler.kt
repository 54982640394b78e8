/*
 * Whenever invoked, calls initializeTags(true) on the tag section's view model.
 */
package com.evnelio.app.view

internal class TagsInitializeHandler(private val tagsSection: TimeTagViewBinder) : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {
        tagsSection.viewModel.initializeTags(true)
    }
}
