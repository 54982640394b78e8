package com.evnelio.app.view.ui.profile

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps only the characters a username may hold: letters, digits, underscores and periods.
 */
class UsernameInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c.isLetterOrDigit() || c == '_' || c == '.') kept.append(c)
        }
        // null accepts the input unchanged
        return if (kept.length == end - start) null else kept
    }
}
