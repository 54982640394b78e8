/*
 * Zero-argument callback that forwards a click on the captured shortcut to the home view model's
 * onShortcutClicked.
 */
package com.evnelio.app.viewmodel

import shortcutmodel.ListShortcut

internal class ShortcutClickAction(
    private val viewModel: HomeViewModel,
    private val shortcut: ListShortcut
) : Function0<Unit> {
    override fun invoke() {
        viewModel.onShortcutClicked(shortcut)
    }
}
