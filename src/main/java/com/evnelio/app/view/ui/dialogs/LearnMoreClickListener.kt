/*
 * On the positive button, runs the premium status check with the fragment's source if the fragment
 * is still attached, then cancels the dialog either way.
 */
package com.evnelio.app.view.ui.dialogs

import android.content.DialogInterface
import com.evnelio.app.util.AppUtils

class LearnMoreClickListener(private val fragment: PremiumInfoDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        if (fragment.context != null) {
            AppUtils.checkPremiumStatus(fragment.requireContext(), fragment.premiumSource, false)
        }
        di.cancel()
    }
}
