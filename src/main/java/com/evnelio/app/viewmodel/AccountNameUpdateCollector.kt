/*
 * Receives the results of the account-name upload flow started by UploadAccountChangesCoroutine. A
 * successful change is copied into local storage, analytics and the Intercom user before the view
 * model sees the result.
 */
package com.evnelio.app.viewmodel

import app.databinding.EventLogger
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.Analytics
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import kotlinx.coroutines.flow.FlowCollector

class AccountNameUpdateCollector(
    private val viewModel: FLPEditAccountViewModel,
    private val name: String?
) : FlowCollector<NetworkResult<Void>> {
    /**
     * Only a success stores the name and updates Intercom; every result, including errors, is
     * still published to editResult.
     */
    override suspend fun emit(value: NetworkResult<Void>) {
        if (value is NetworkResult.Success) {
            EventLogger.logEvent(
                Analytics,
                "source",
                "settings", "change account name"
            )
            // The bulk edit is cancelled if the assignment throws, so it is never left open. A
            // null name is stored as an empty string.
            UserInfo.beginBulkEdit()
            try {
                UserInfo.firstName = name ?: ""
            } catch (e: Exception) {
                UserInfo.cancelBulkEdit()
                throw e
            }
            UserInfo.blockingCommitBulkEdit()

            val attributes = UserAttributes.Builder()
                .withName(UserInfo.firstName)
                .build()

            Intercom.client().updateUser(attributes)
        }

        viewModel.editResult.value = value
    }
}
