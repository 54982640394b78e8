/*
 * Sends the tapped session's sessionID as the stats view model's navigateEvent value.
 */
package com.evnelio.app.viewmodel

class StatsValueLambda(
    private val viewModel: StatsViewModel
) : (SessionItem) -> Unit {
    override fun invoke(item: SessionItem) {
        viewModel.navigateEvent.value = item.sessionID
    }
}
