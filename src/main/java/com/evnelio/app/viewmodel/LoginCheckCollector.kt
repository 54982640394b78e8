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
        // A failed check ends loading with no result and reports the error separately.
        if(value is NetworkResult.Error){
            viewModel._loginResult.setValue(null)
            viewModel.error.setValue("Failed to check for user")
        } else if (value.data == true) {
            if (viewModel.isLogin.value == true) {
                viewModel.submitLogin()
            } else {
                viewModel.isPendingLogin = true
                viewModel._loginResult.setLoading()
                viewModel.isLoading = true
                viewModel.emailExists.value = true
                viewModel.updateSubmitState()
            }
        } else {
            // Unknown user: login mode marks pending and signals the email was not found; sign-up
            // sends the login email.
            if (viewModel.isLogin.value == true) {
                viewModel.isPendingLogin = true
                viewModel._loginResult.setLoading()
                viewModel.emailNotFound.value = true
                viewModel.updateSubmitState()
            } else {
                viewModel.submitLogin()
            }
        }

    }
}
