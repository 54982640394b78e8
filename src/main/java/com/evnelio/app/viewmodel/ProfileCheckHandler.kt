/*
 * Turns a profile callback into a ProfileCheckCoroutine run inside viewModelScope, so the work is
 * cancelled when the view model is cleared.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ProfileCheckHandler(
    private val viewModel: FLPTimerFragViewModel
) : (ProfileItem) -> Unit {

    override fun invoke(item: ProfileItem) {
        // Launch coroutine logic
        viewModel.viewModelScope.launch {
            ProfileCheckCoroutine(viewModel, item).run()
        }
    }
}
