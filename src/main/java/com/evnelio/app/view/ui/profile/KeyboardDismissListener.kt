/*
 * Clears focus from the username field and hides the soft keyboard on a tap; the keyboard is left
 * alone while the fragment is detached.
 */
package com.evnelio.app.view.ui.profile

import android.view.View
import com.evnelio.app.util.AppUtils

class KeyboardDismissListener(
    private val fragment: UsernameFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.binding!!.usernameEditText.clearFocus()
        fragment.context?.let { context ->
            AppUtils.hideKeyboard(
                context,
                view
            )
        }
    }

}
