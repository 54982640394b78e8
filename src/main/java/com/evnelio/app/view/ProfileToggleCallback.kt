/*
 * Mirrors a boolean onto the profile refresh button's selected state.
 */
package com.evnelio.app.view

internal class ProfileToggleCallback(private val activity: FLPProfileActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        activity.binding.refreshButton.isSelected = value
    }
}
