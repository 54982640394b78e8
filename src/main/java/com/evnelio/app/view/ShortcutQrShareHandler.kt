/*
 * On any invoke, starts the main activity through AppUtils.
 */
package com.evnelio.app.view

import com.evnelio.app.util.AppUtils

internal class ShortcutQrShareHandler(private val activity: FLPManageShortcutActivity) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        AppUtils.startMainActivity(activity)
    }
}
