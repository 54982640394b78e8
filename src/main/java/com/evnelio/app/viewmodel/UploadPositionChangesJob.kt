package com.evnelio.app.viewmodel

import com.evnelio.app.model.ShortcutPosition
import com.evnelio.app.model.ShortcutPositionParams

/**
 * Uploads the home shortcut order as ID-position pairs, then hands the repository result to
 * HomeDataCollector.
 */
internal suspend fun HomeViewModel.uploadPositionChanges() {
    val positions = ArrayList<ShortcutPosition>()

    (shortcuts.value as ArrayList<ListItem>?)?.forEach { listItem ->
        if (listItem is ShortcutItem) {
            positions.add(
                ShortcutPosition(
                    listItem.shortcutId,
                    listItem.position
                )
            )
        }
    }

    val params = ShortcutPositionParams(positions)

    repository.uploadShortcutPositions(params)
        .collect(HomeDataCollector<Any>(this))
}
