/*
 * Opens the group-creation screen from the community fragment, starting FLPCreateGroupActivity
 * from the fragment's host activity.
 */
package com.evnelio.app.view.ui.community

import android.content.Intent
import com.evnelio.app.view.FLPCreateGroupActivity

class CreateGroupNavigator(private val fragment: CommunityFragment) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        // The Boolean argument is ignored, and nothing opens while the fragment has no activity.
        fragment.activity?.let {
            fragment.startActivity(Intent(it, FLPCreateGroupActivity::class.java))
        }
    }
}
