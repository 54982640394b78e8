/*
 * Fetches feed notification counts after making sure a check time exists: a negative
 * lastNotificationCheck is first replaced with the current epoch second in a committed bulk edit,
 * so the query then uses that timestamp.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.storage.UserInfo
import java.time.Instant

internal class CheckNotificationsRoutine(val viewModel: FLPMainViewModel) {
    suspend fun run() {

        UserInfo.apply {
            if (lastNotificationCheck < 0L) {
                beginBulkEdit()
                // If the assignment throws, the bulk edit is cancelled and the error rethrown, so
                // nothing is committed.
                try {
                    lastNotificationCheck = Instant.now().epochSecond
                } catch (e: Exception) {
                    cancelBulkEdit()
                    throw e
                }
                blockingCommitBulkEdit()
            }
            viewModel.repository.getFeedNotificationCounts(lastNotificationCheck)
                    .collect(ListItemShortcutBinding.INSTANCE)
        }

    }
}
