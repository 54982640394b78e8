/*
 * Moves an ActionViewModel one slot earlier in the home shortcuts list in the same way: remove,
 * reinsert, renumber, track, republish.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.Analytics

class MoveUpHandler(private val viewModel: HomeViewModel) : ((ActionViewModel) -> Unit) {
    override fun invoke(item: ActionViewModel) {
        // Position 0 is already first, so nothing happens.
        if (item.position != 0) {
            viewModel.shortcuts.apply {
                value?.let {
                    // For example, an item at index 3 is reinserted at index 2 after removal.
                    val newIndex = it.indexOf(item) - 1
                    if (newIndex >= 0) {
                        it.remove(item)
                        it.add(newIndex, item)
                        viewModel.assignPositions(it, true)
                        if (item is ShortcutItem) {
                            Analytics.trackChangeShortcutPosition(item.accentColor, item.tag, newIndex)
                        }
                    }
                    value = it
                }
            }
        }
    }
}
