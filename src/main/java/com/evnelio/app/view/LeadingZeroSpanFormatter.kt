/*
 * Shows a timer string in the state text with its leading run of zeros and colons drawn in dark
 * grey.
 */
package com.evnelio.app.view

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.evnelio.app.R

internal class LeadingZeroSpanFormatter(private val fragment: TimerFragment) : (String?) -> Unit {
    override fun invoke(text: String?) {
        val spannableString = SpannableString(text)
        // Counts characters until the first one that is neither '0' nor ':'. For example, "00:12"
        // stops at '1' with 3, and "00:00" counts all 5.
        var numLeadingZeros = 0
        for (char in text!!) {
            if (char == '0' || char == ':') {
                numLeadingZeros += 1
            } else {
                break
            }
        }

        val context = fragment.context
        // A null context means no colour can be resolved, so the plain text is shown without a
        // span.
        if (context != null) {
            val greyColor = context.getColor(R.color.grey_Dark)
            spannableString.setSpan(ForegroundColorSpan(greyColor), 0, numLeadingZeros, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            fragment.binding!!.stateText.text = spannableString
        } else {
            fragment.binding!!.stateText.text = text
        }
    }
}
