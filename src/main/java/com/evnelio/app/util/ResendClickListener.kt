/*
 * Click listener that runs the given callback regardless of which view was clicked.
 */
package com.evnelio.app.util

import android.view.View

class ResendClickListener(private val onResendClick: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View?) {
        onResendClick.invoke()
    }
}
