/*
 * A function object that sets HomeViewModel.shareEvent to true when invoked.
 */
package com.evnelio.app.viewmodel

class ShowHomeDialogAction(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.shareEvent.value = true
    }
}
