/*
 * Click listener that reads the `EditText` text at click time and passes it to the callback.
 */
package com.evnelio.app.util

import android.view.View
import android.widget.EditText

class TextContinueClickListener(private val onContinueClick: (String) -> Unit, private val input: EditText): View.OnClickListener {
    override fun onClick(view: View?) {
        onContinueClick.invoke(input.text.toString())
    }
}
