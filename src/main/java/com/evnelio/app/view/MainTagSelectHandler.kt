/*
 * Passes a non-null tag string to the main view model's handleFollowUsername; a null tag is
 * ignored.
 */
package com.evnelio.app.view

internal class MainTagSelectHandler(private val activity: FLPMainActivity) : (String?) -> Unit {
    override fun invoke(newTag: String?) {
        newTag?.let {
            activity.viewModel.handleFollowUsername(it)
        }
    }
}
