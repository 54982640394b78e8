/*
 * Shows a Material alert dialog that holds an inflated data-binding layout and a single Learn more
 * button, whose tap goes to LearnMoreClickListener. onCreateDialog inflates the binding that
 * onCreateView then returns, and onDestroyView releases it.
 */
package com.evnelio.app.view.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.evnelio.app.R
import app.databinding.IconBinding

/**
 * A simple [DialogFragment] subclass. The source travels in its arguments, so the framework can
 * re-create it through the no-argument constructor.
 */
class PremiumInfoDialogFragment() : DialogFragment() {
    constructor(premiumSource: String) : this() {
        arguments = Bundle().apply { putString("premiumSource", premiumSource) }
    }

    /**
     * Read from the arguments on each access. An absent key yields the empty default, and
     * requireArguments throws if no arguments were set.
     */
    val premiumSource: String
        get() = requireArguments().getString("premiumSource", "")

    private var binding: IconBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity, this returns the base dialog and skips inflating the binding.
        val localContext = activity ?: return super.onCreateDialog(savedInstanceState)

        binding = DataBindingUtil.inflate<IconBinding>(
                requireActivity().layoutInflater, R.layout.dialog_premium_info, null, false)

        binding!!.lifecycleOwner = this

        val builder = com.google.android.material.dialog.MaterialAlertDialogBuilder(localContext, R.style.FLPRoundedDialog)

        builder.setView(binding!!.root)
            .setPositiveButton("Learn more", LearnMoreClickListener(this))

        val dialog = builder.create()

        // Both dimensions wrap the content, unlike InfoDialogFragment's full-width window.
        dialog.window?.also { window ->
            window.attributes = window.attributes?.also { params ->
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
