package com.evnelio.app.view.ui.settings

import com.evnelio.app.util.Analytics
import n1.b_2

internal class ManageAccountClick(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        fragment.context?.let { context ->
            b_2(context)
                .run {
                    j("Manage Account")
                    b(
                        arrayOf<CharSequence>("Delete account"),
                        DeleteAccountListener(fragment)
                    )
                    create()
                }
                .show()

            // Tracked after the dialog is shown; a null context skips both the dialog and the
            // tracking.
            Analytics.track("tap manage account", null)
        }
    }
}
