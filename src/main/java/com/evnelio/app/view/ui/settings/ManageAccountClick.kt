/*
 * Builds and shows a Material alert titled Manage Account, with one Delete account item handled by
 * DeleteAccountListener, then logs an analytics tap. When the fragment has no context, neither the
 * dialog nor the event happens.
 */
package com.evnelio.app.view.ui.settings

import com.evnelio.app.util.Analytics
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal class ManageAccountClick(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .run {
                    setTitle("Manage Account")
                    setItems(
                        arrayOf<CharSequence>("Delete account"),
                        DeleteAccountListener(fragment)
                    )
                    // run returns the AlertDialog from create(), and show() is then called on that
                    // dialog.
                    create()
                }
                .show()

            Analytics.track("tap manage account", null)
        }
    }
}
