/*
 * Copies an observed flag onto the cancel button's selected state. The value must not be null, or
 * the !! throws.
 */
package com.evnelio.app.view

internal class ProfileSelectedObserver(private val activity: FLPProfileActivity) : (Boolean?) -> Unit {
    override fun invoke(input: Boolean?) {
        activity.binding.cancelButton.isSelected = input!!
    }
}
