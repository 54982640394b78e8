package com.evnelio.app.viewmodel

import shortcuts.ShortcutData

internal class ShortcutClickAction(
    private val viewModel: HomeViewModel,
    private val shortcut: ShortcutData
) : Function0<Unit> {
    override fun invoke() {
        // Forwards the click with the shortcut captured at construction.
        viewModel.onShortcutClicked(shortcut)
    }
}
