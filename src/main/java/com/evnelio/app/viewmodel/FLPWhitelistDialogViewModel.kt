/*
 * Builds the app list of the allowed-apps dialog into whitelistItems. In whitelist mode every app
 * is listed with a checkbox toggle. Otherwise only the apps already allowed are listed, each with
 * a selection action bound to this ViewModel.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnelio.app.model.ExternalApplicationInfo
import com.evnelio.app.model.FullLockService
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.storage.UserInfo

class FLPWhitelistDialogViewModel : ViewModel() {

    val whitelistItems = MutableLiveData(ArrayList<ViewItemModel>())
    val dismissEvent = SingleLiveEvent<String>()

    fun buildAppList(
        apps: ArrayList<ExternalApplicationInfo>,
        isWhitelist: Boolean,
        isFocusLock: Boolean
    ) {
        val updatedItems = ArrayList<ViewItemModel>()
        for (app in apps) {
            // Focus lock checks focusLockWhitelist instead of the FullLockService list. For
            // example, an app found only in the service list is skipped in non-whitelist
            // focus-lock mode.
            var isAllowed = FullLockService.allowedApps
                .contains(app.packageName)
            if (isFocusLock) {
                isAllowed = UserInfo.focusLockWhitelist
                    .contains(app.packageName)
            }
            if (!isWhitelist && !isAllowed) continue
            // The checked state always comes from focusLockWhitelist, even when FullLockService
            // decided inclusion. The last argument is 0 in whitelist mode and 8 otherwise.
            val model = ViewItemModel(
                app.name,
                app.packageName,
                UserInfo.focusLockWhitelist.contains(app.packageName),
                if (isWhitelist) 0 else 8
            )
            if (isWhitelist) {
                model.onRunAction = WhitelistCheckboxToggle
            } else {
                model.onSelectAction = WhitelistSelectionAction(this)
            }
            updatedItems.add(model)
        }
        // The list is replaced as a whole, so observers get one update per build.
        whitelistItems.value = updatedItems
    }
}
