package com.evnelio.app.view

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.evnelio.app.R

/**
 * Shows the running clock in the live room, with its leading zeros and colons greyed out.
 */
internal class ClockTextColorizer(private val fragment: TimerGridFragment) : (String?) -> Unit {
    override fun invoke(text: String?) {
        if (text == null) return
        val spannableString = SpannableString(text)
        val numLeadingZeros = text.takeWhile { it == '0' || it == ':' }.length
        val context = fragment.context
        if (context != null) {
            spannableString.setSpan(ForegroundColorSpan(context.getColor(R.color.grey_Dark)), 0, numLeadingZeros, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            fragment.binding!!.titleText.text = spannableString
        } else {
            fragment.binding!!.titleText.text = text
        }
    }
}
