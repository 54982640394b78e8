/*
 * Passes a non-null tag string to the main view model's handleFriendUsername; a null tag is
 * ignored.
 */
package com.evnelio.app.view

internal class MainTagRemoveHandler(private val activity: FLPMainActivity) : (String?) -> Unit {
    override fun invoke(tag: String?) {
        tag?.let {
            activity.viewModel.handleFriendUsername(it)
        }
    }
}
