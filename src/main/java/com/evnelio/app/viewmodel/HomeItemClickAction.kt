package com.evnelio.app.viewmodel

import shortcutmodel.ListShortcut

/**
 * Serves as a no-argument callback that sends its fixed shortcut to onShortcutClicked.
 */
class HomeItemClickAction(private val vm: HomeViewModel, private val item: ListShortcut): Function0<Unit> {

    override fun invoke() {
        vm.onShortcutClicked(item)
    }
}
