/*
 * Wraps preparePostTimer as a block that a coroutine launch can take.
 */
package com.evnelio.app.viewmodel

import kotlinx.coroutines.CoroutineScope

internal fun postTimerTask(viewModel: FLPTimerSummaryViewModel): suspend CoroutineScope.() -> Unit = {
    viewModel.preparePostTimer()
}
