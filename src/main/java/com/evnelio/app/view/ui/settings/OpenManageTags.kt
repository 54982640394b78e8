package com.evnelio.app.view.ui.settings

import android.content.Intent
import com.evnelio.app.view.FLPManageTagsActivity

internal class OpenManageTags(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // Does nothing when the fragment has no activity; value is unused.
        fragment.activity?.let {
            Intent(it, FLPManageTagsActivity::class.java)
                .also(fragment::startActivity)
        }
    }
}
