/*
 * Opens a group when a non-null event string arrives, pairing it with UserInfo.groupNameToOpen; if
 * either value is null, nothing happens.
 */
package com.evnelio.app.view.ui.community

import com.evnelio.app.model.storage.UserInfo

 class OpenGroupLambda(val fragment: CommunityFragment) : Function1<String?, Unit> {
    override fun invoke(event: String?) {
        event?.let {
            UserInfo.groupNameToOpen?.let { it1 -> CommunityFragment.openGroup(fragment, it, it1) }
        }
    }
}
