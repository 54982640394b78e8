/*
 * Keeps the accept and decline buttons in opposite selected states, driven by one boolean.
 */
package com.evnelio.app.view

internal class FriendsToggleCallback(private val activity: FLPFriendsListActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.binding.acceptButton.isSelected = value
        activity.binding.declineButton.isSelected = !value
    }
}
