/*
 * Shows a rounded Material alert with a custom summary layout, an optional icon and one positive
 * button. onCreateDialog inflates the binding and builds the dialog around its root. onCreateView
 * returns that same root, and onViewCreated fills in the texts and icon, so onCreateDialog must
 * run before both. The binding is shared by these callbacks and cleared once the view is
 * destroyed.
 */
package com.evnelio.app.view.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.evnelio.app.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.ItemSummaryBinding

class ConfirmDialogFragment2(private val confirmTitle: String, private val confirmBody: String, private val iconRes: Int? = null, private val positiveStr: String) : DialogFragment()
{
	private var binding: ItemSummaryBinding? = null

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
		activity?.let {
			val inflater = requireActivity().layoutInflater
			binding = ItemSummaryBinding.inflate(inflater)
			MaterialAlertDialogBuilder(it, R.style.RoundedAlertDialogStyle)
				.setView(binding!!.root)
				.setPositiveButton(positiveStr,CancelButtonListener())
				.create()
				.apply()
				{
					window?.apply()
					{
						setFlags(8, 8)
						// Stretches the dialog to the full window width while its height follows
						// the content.
						attributes = attributes?.apply()
						{
							width = WindowManager.LayoutParams.MATCH_PARENT
							height = WindowManager.LayoutParams.WRAP_CONTENT
						}
					}
				}
		} ?: super.onCreateDialog(savedInstanceState)


	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View
	{
		// Returns the root already set as the dialog's view rather than inflating a new one.
		return binding!!.root;
	}

	override fun onDestroyView()
	{
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding!!.valueView.text = confirmTitle
		binding!!.titleView.text = confirmBody
		context?.let()
		{
			ctx ->
			iconRes?.let()
			{
				binding!!.iconView.setImageDrawable(ctx.getDrawable(it))
			}
		}

	}
}
