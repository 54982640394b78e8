package com.evnelio.app.view

import android.text.SpannableStringBuilder

class PremiumTextHandler(private val activity: FLPPremiumActivity) : (SpannableStringBuilder?) -> Unit
{
    override fun invoke(formattedText : SpannableStringBuilder?)
    {
        // A null value leaves the text view empty.
        activity.binding.premiumText.text = formattedText
    }
}
