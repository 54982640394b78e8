/*
 * Publishes a record-upload result to FLPTimerSummaryViewModel and clears
 * CurrentTimer.waitingForUpload. On success it then stores the returned name and marks the timer
 * uploaded. On error it raises the navigate event and passes the upload params to saveSession.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.RecordUploadParams
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.CurrentTimer
import kotlinx.coroutines.flow.FlowCollector

internal class TimerUploadCollector(private val startTimeMillis: Long, private val viewModel: FLPTimerSummaryViewModel, private val uploadParams: RecordUploadParams) : FlowCollector<NetworkResult<String>> {
        override suspend fun emit(value: NetworkResult<String>) = handleUploadResult(value)

        private suspend fun handleUploadResult(result: NetworkResult<String>) {
            val elapsedMs = System.currentTimeMillis() - startTimeMillis
            // A result arriving under 2000 ms after startTimeMillis waits 1000 ms first; at 500 ms
            // elapsed the state is set at about 1500 ms, and at 2000 ms or later there is no wait.
            if (elapsedMs < 2000) {
                kotlinx.coroutines.delay(1000)
            }
            viewModel.timerState.value = result
            
            // Cleared for every result, loading included, before either branch runs.
            CurrentTimer.waitingForUpload = false

            if (result is NetworkResult.Success) {
                viewModel.pendingName = result.data
                CurrentTimer.uploaded = true
            } else if (result is NetworkResult.Error) {
                viewModel.navigateEvent.value = true
                FLPTimerSummaryViewModel.saveSession(viewModel, uploadParams)
            }
        }
    }
