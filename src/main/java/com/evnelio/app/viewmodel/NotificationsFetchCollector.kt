/*
 * Collects the notification fetch result into FLPFeedNotificationsViewModel: a success resets the
 * unread count, records the check time and publishes the list, while any other result, including
 * null, only sets an error message.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.model.FeedNotificationResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import java.time.Instant
import kotlinx.coroutines.flow.FlowCollector

class NotificationsFetchCollector(val viewModel: FLPFeedNotificationsViewModel): FlowCollector<NetworkResult<ArrayList<FeedNotificationResult>?>?>{

    override suspend fun emit(value: NetworkResult<ArrayList<FeedNotificationResult>?>?) {
        viewModel.apply {
            // Called on every emission, so this state is set to success even when the fetch
            // failed.
            notifications.setSuccess()
            if (value is NetworkResult.Success) {
                UserInfo.activityNotificationCount = 0
                UserInfo.lastNotificationCheck = Instant.now().epochSecond
                // A null list leaves the earlier receivedNotifications value in place.
                value.data?.let {
                    receivedNotifications.value = it
                }
                messageText.value = "You have no notifications"
            } else {
                messageText.value = "Could not retrieve notifications"
            }
        }

    }

}
