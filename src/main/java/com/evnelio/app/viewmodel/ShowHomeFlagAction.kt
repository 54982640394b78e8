/*
 * Action that fires the home share event by setting it to true.
 */
package com.evnelio.app.viewmodel

internal class ShowHomeFlagAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.shareEvent.value = true
    }
}
