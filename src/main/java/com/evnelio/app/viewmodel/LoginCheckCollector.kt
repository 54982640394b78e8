package com.evnelio.app.viewmodel

import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/** Collector for the user-exists check in FLPEmailLoginViewModel: either submits
 *  the login (a suspending call) or marks it as pending.
 */
class LoginCheckCollector(
    private val viewModel: FLPEmailLoginViewModel,
) : FlowCollector<NetworkResult<Boolean>> {
    override suspend fun emit(value: NetworkResult<Boolean>) {
        // A failed check ends loading with an empty Success and reports the error separately.
        if(value is NetworkResult.Error){
            viewModel._loginResult.setValue(NetworkResult.Success())
            viewModel.error.setValue("Failed to check for user")
        } else if (value.data == true) {
            if (viewModel.submitEnabled.value == true) {
                viewModel.submitLogin()
            } else {
                viewModel.isPendingLogin = true
                viewModel._loginResult.setLoading()
                viewModel.isLoading = true
                viewModel.updateSubmitState()
            }
        } else {
            // Unknown user: enabled submit marks pending and signals an email was sent; disabled
            // submit logs in directly.
            if (viewModel.submitEnabled.value == true) {
                viewModel.isPendingLogin = true
                viewModel._loginResult.setLoading()
                viewModel.emailSent = true
                viewModel.updateSubmitState()
            } else {
                viewModel.submitLogin()
            }
        }

    }
}
