/*
 * Keeps an app's package in the UserInfo focus-lock whitelist matching a MaterialCheckBox's
 * checked state. It also copies that state onto the item model.
 */
package com.evnelio.app.viewmodel

import android.view.View
import com.evnelio.app.model.storage.UserInfo
import com.google.android.material.checkbox.MaterialCheckBox

/**
 * Callback for adding and removing whitelisted apps into UserInfo
 */
internal object WhitelistCheckboxToggle : (ViewItemModel, View) -> Unit {
    override fun invoke(model: ViewItemModel, view: View) {
        // Clicks from any other view type are ignored.
        val checkBox = view as? MaterialCheckBox ?: return

        if (checkBox.isChecked) {
            // The contains check stops a package from being added twice. Removal needs no check,
            // and each change sits in a bulk edit that is cancelled if the list operation throws.
            if (!UserInfo.focusLockWhitelist.contains(model.applicationPackage)) {
                UserInfo.beginBulkEdit()
                try {
                    UserInfo.focusLockWhitelist.add(model.applicationPackage)
                } catch (e: Exception) {
                    UserInfo.cancelBulkEdit()
                    throw e
                }
                UserInfo.blockingCommitBulkEdit()
            }
            model.checked = true
        } else {
            UserInfo.beginBulkEdit()
            try {
                UserInfo.focusLockWhitelist.remove(model.applicationPackage)
            } catch (e: Exception) {
                UserInfo.cancelBulkEdit()
                throw e
            }
            UserInfo.blockingCommitBulkEdit()

            model.checked = false
        }

        // refresh the bound checked state
        model.notifyPropertyChanged(83)
    }
}
