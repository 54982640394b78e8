/*
 * Action that asks to open settings with the "more shortcuts" key.
 */
package com.evnelio.app.viewmodel

internal class ShowMoreShortcutsAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.openSettingsEvent.value = "more shortcuts"
    }
}
