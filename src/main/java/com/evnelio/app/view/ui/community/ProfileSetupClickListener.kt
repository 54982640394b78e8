package com.evnelio.app.view.ui.community

import android.content.Intent
import android.view.View
import com.evnelio.app.view.FLPProfileSetupActivity

/**
 * OnClickListener implementation for proceeding to profile setup activity on button click
 */
class ProfileSetupClickListener(val fragment: CommunityFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = fragment.context
        // Skipped while detached. The activity is started from the host context, not through the
        // fragment.
        context?.let {
            val intent = Intent(context, FLPProfileSetupActivity::class.java)
            it.startActivity(intent)
        }
    }

}
