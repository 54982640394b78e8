/*
 * Copies the given session item's sessionID into the home view model's showErrorEvent value each
 * time it is invoked.
 */
package com.evnelio.app.viewmodel

internal class HomeStateUpdater(val viewModel: HomeViewModel) : (SessionItem) -> Unit {
    override fun invoke(sessionItem: SessionItem) {
        viewModel.showErrorEvent.value = sessionItem.sessionID
    }
}
