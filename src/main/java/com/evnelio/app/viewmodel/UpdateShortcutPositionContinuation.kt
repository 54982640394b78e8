/*
 * Saves a shortcut's position; listItem must be both ActionViewModel and ShortcutItem, or a cast
 * throws.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.flow.collect

suspend fun updateShortcutPositionContinuation(
    viewModel: HomeViewModel,
    listItem: ListItem
) {
    // The empty collect runs the flow so the update executes, discarding its emissions.
    viewModel.repository.updateShortcutPosition(
        (listItem as ActionViewModel).position,
        (listItem as ShortcutItem).shortcutId
    ).collect()
}
