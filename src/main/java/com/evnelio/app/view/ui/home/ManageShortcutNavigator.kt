/*
 * Starts FLPManageShortcutActivity on any click value, and does nothing when the fragment has no
 * activity.
 */
package com.evnelio.app.view.ui.home

import android.content.Intent
import com.evnelio.app.view.FLPManageShortcutActivity

internal class ManageShortcutNavigator(
    private val fragment: HomeFragment,
) : (Boolean) -> Unit {
    override fun invoke(clicked: Boolean) {
        fragment.activity?.let {
            fragment.startActivity(Intent(it, FLPManageShortcutActivity::class.java))
        }
    }
}
