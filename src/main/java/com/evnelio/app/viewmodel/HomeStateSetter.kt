/*
 * Records the given shortcut's ID as the pending delete ID on the home view model.
 */
package com.evnelio.app.viewmodel

import shortcutmodel.ListShortcut

class HomeStateSetter(
    private val viewModel: HomeViewModel, private val state: ListShortcut
) : Function0<Unit> {
    override fun invoke() {
        viewModel.pendingDeleteId.value = state.shortcutID
    }
}
