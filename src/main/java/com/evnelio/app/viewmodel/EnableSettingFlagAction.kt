/*
 * Callback that sets the settings view model's restoreClickEvent to true.
 */
package com.evnelio.app.viewmodel

internal class EnableSettingFlagAction(
    private val viewModel: SettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.restoreClickEvent.value = true
    }
}
