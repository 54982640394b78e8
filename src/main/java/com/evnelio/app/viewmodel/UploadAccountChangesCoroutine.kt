/*
 * Uploads a new account name by first setting editResult to Loading. It then collects the upload
 * flow with AccountNameUpdateCollector, which stores the name and publishes the final result.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.AccountEditParams
import com.evnelio.app.model.source.remote.NetworkResult

class UploadAccountChangesCoroutine(
    private val viewModel: FLPEditAccountViewModel,
    private val accountName: String?
) {
    suspend fun run() {
        viewModel.editResult.value = NetworkResult.Loading()
        viewModel.repository.uploadAccountChanges(
            AccountEditParams(
                accountName
            )
        ).collect(
            AccountNameUpdateCollector(
                viewModel,
                accountName
            )
        )
    }
}
