/*
 * Reflects the shortcut creation state through the toolbar overlay.
 */
package com.evnelio.app.view

import android.view.View
import app.databinding.ManageShortcutBinding
import com.evnelio.app.R
import com.evnelio.app.model.source.remote.NetworkResult
import com.google.android.material.snackbar.Snackbar

internal class ShortcutCreateResultHandler(private val activity: FLPManageShortcutActivity) : (NetworkResult<*>?) -> Unit {
    override fun invoke(result: NetworkResult<*>?) {
        // Loading shows the overlay, and Success or Error hides it. Error also shows a short
        // snackbar on the icon layout with the shortcut error title, and null leaves the view
        // unchanged.
        when (result) {
            is NetworkResult.Success -> {
                val binding = activity.binding as ManageShortcutBinding
                binding.toolbar.overlay.visibility = View.GONE
            }
            is NetworkResult.Error -> {
                val binding = activity.binding as ManageShortcutBinding
                binding.toolbar.overlay.visibility = View.GONE
                Snackbar.make(binding.iconLayout, activity.getString(R.string.shortcut_error_title), Snackbar.LENGTH_SHORT).show()
            }
            is NetworkResult.Loading -> {
                val binding = activity.binding as ManageShortcutBinding
                binding.toolbar.overlay.visibility = View.VISIBLE
            }
            null -> {}
        }
    }
}
