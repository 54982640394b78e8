/*
 * Runs the focus setup activity's permission check only when the observed value is true.
 */
package com.evnelio.app.view

internal class FocusSetupHandler(private val activity: FLPFocusSetupActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) {
            activity.checkPermissions()
        }
    }
}
