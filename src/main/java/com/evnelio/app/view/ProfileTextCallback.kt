/*
 * Writes a string into the profile name input as an editable span, and passes null straight
 * through.
 */
package com.evnelio.app.view

import android.text.SpannableStringBuilder

internal class ProfileTextCallback(private val activity: FLPProfileActivity) : (String?) -> Unit {
    override fun invoke(value: String?) {
        activity.binding.nameInput.text = value?.let {
            SpannableStringBuilder(it)
        }
    }
}
