/*
 * Sets goalLabel, then streams editGroup results for the built params into GroupSaveCollector.
 */
package com.evnelio.app.viewmodel

internal suspend fun runEditGroup(viewModel: FLPCreateGroupViewModel) {
	viewModel.goalLabel.value = true
	val params = viewModel.buildParams()
	val flow = viewModel.repository.editGroup(params)
	flow.collect(GroupSaveCollector(viewModel))
}
