/*
 * Puts the given text, including any spans, into the first offer's price label on the premium
 * screen.
 */
package com.evnelio.app.view

import android.text.SpannableStringBuilder

internal class SetPremiumTextLambda(private val activity: FLPPremiumActivity) : (CharSequence) -> Unit {
  override fun invoke(spannableStringBuilder: CharSequence) { activity.binding.offer1Price.text = spannableStringBuilder }
}
