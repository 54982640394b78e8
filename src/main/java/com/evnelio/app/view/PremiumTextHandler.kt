/*
 * Puts the formatted price text into the third offer's price view, and a null value empties it.
 */
package com.evnelio.app.view

import android.text.SpannableStringBuilder

class PremiumTextHandler(private val activity: FLPPremiumActivity) : (CharSequence?) -> Unit
{
    override fun invoke(formattedText : CharSequence?)
    {
        activity.binding.offer3Price.text = formattedText
    }
}
