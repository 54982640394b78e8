/*
 * On click, shows the public profile info through AppUtils, using ProfileSetupFragment2's parent
 * fragment manager.
 */
package com.evnelio.app.view.ui.profile

import android.view.View
import com.evnelio.app.util.AppUtils

class OtherInfoClickListener(private val fragment: ProfileSetupFragment2): View.OnClickListener {
    override fun onClick(v: View?) {
        val fm = fragment.parentFragmentManager
        AppUtils.showPublicProfileInfo(fm)
    }
}
