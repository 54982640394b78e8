package com.evnelio.app.view

import android.text.SpannableStringBuilder

internal class SetPremiumSecondaryTextLambda(private val activity: FLPPremiumActivity) : (SpannableStringBuilder) -> Unit {
  /**
   * Replaces the secondary premium text with the given styled string.
   */
  override fun invoke(spannableStringBuilder: SpannableStringBuilder) { activity.binding.premiumSecondaryText.text = spannableStringBuilder }
}
