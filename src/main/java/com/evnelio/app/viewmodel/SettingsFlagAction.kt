/*
 * Invoking it sets upgradeClickEvent to true on the settings view model.
 */
package com.evnelio.app.viewmodel

internal class SettingsFlagAction(
    private val viewModel: SettingsViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.upgradeClickEvent.value = true
    }
}
