/*
 * Ignores its Boolean, hides the spinner and shows a short snackbar with the tag-load error on the
 * picker's root layout. It throws if the binding was cleared.
 */
package com.evnelio.app.view.ui.dialogs

import android.view.View
import com.evnelio.app.R
import com.google.android.material.snackbar.Snackbar

// Show an error snackbar when failed to load tags
class TagsLoadFailureHandler(private val fragment: TagPickerDialog)
    : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.binding!!.also { binding ->
            binding.scrollBinding.progressBar.visibility = View.GONE

            Snackbar.make(binding.rootLayout,
                    fragment.getString(R.string.get_tags_error), Snackbar.LENGTH_SHORT).show()
        }
    }
}
