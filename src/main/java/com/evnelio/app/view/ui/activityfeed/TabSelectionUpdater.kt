/*
 * Marks actionButton selected for true and submitButton for false, so exactly one is selected.
 */
package com.evnelio.app.view.ui.activityfeed

internal class TabSelectionUpdater(
    private val fragment: ActivityFeedFragment
) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        fragment.binding!!.actionButton.isSelected = value
        fragment.binding!!.submitButton.isSelected = !value
    }
}
