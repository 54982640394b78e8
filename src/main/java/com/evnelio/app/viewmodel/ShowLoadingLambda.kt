/*
 * Sets snackbarEvents to true on every invocation.
 */
package com.evnelio.app.viewmodel

class ShowLoadingLambda(private val viewModel: CommunityViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.snackbarEvents.setValue(true)
    }
}
