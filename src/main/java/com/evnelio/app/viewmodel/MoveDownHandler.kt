/*
 * Moves an ActionViewModel one slot later in the home shortcuts list. It removes the item,
 * reinserts it one index further on and renumbers the list through assignPositions. Moves of a
 * ShortcutItem are reported to Analytics, and the list is then republished.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.Analytics

class MoveDownHandler(private val viewModel: HomeViewModel) : ((ActionViewModel) -> Unit)
{
    override fun invoke(item: ActionViewModel) {
        // The last movable item is the one at position count - 1
        var count = 0
        viewModel.shortcuts.value?.forEach {
            if (it is ActionViewModel) {
                count++
            }
        }
        // Only ActionViewModel entries are counted, so with three of them the item at position 2
        // stays where it is.
        if (item.position != count - 1) {
            viewModel.shortcuts.apply {
                value?.let {
                    val newIndex = it.indexOf(item) + 1
                    if (newIndex >= 0) {
                        it.remove(item)
                        it.add(newIndex, item)
                        viewModel.assignPositions(it, true)
                        if (item is ShortcutItem) {
                            Analytics.trackChangeShortcutPosition(item.accentColor, item.tag, newIndex)
                        }
                    }
                    // Assigning the same list again publishes the in-place change to observers of
                    // shortcuts.
                    value = it
                }
            }
        }
    }
}
