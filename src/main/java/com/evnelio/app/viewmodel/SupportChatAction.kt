/*
 * Handler that tracks a settings-sourced support conversation, then opens the Intercom messenger.
 */
package com.evnelio.app.viewmodel

import com.evnelio.app.util.Analytics
import io.intercom.android.sdk.Intercom

internal object SupportChatAction : () -> Unit {
    override fun invoke() {
        Analytics.trackOpenSupportConversation(source = "settings")
        Intercom.client().displayMessenger()
    }
}
