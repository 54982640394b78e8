/*
 * Builds a Material alert dialog whose content is an inflated data-binding layout driven by a view
 * model keyed on the dialog type. The type, which newInstance puts in the arguments, decides the
 * positive button label, whether a not-now button appears and whether the dismissable second text
 * shows. onCreateView and onViewCreated reuse the binding that onCreateDialog inflated, so that
 * method must run first; onDestroyView releases the binding.
 */
package com.evnelio.app.view.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evnelio.app.R
import com.evnelio.app.model.storage.InfoDialogType
import com.evnelio.app.viewmodel.FLPTimerFragViewModel
import com.evnelio.app.viewmodel.InfoDialogViewModel
import app.databinding.StatusTextBinding

/**
 * A simple [DialogFragment] subclass.
 * Use the [InfoDialogFragment.newInstance] factory method to
 * create an instance of this dialog.
 */
class InfoDialogFragment : DialogFragment() {
    private var binding: StatusTextBinding? = null

    /**
     * Set from outside. While it is null, tapping the second text does not toggle a pause.
     */
    var timerViewModel: FLPTimerFragViewModel? = null

    private lateinit var viewModel: InfoDialogViewModel

    lateinit var dialogType: InfoDialogType

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity, this returns the plain base dialog and skips all the setup
        // below.
        val localContext = activity ?: return super.onCreateDialog(savedInstanceState)

        // A missing argument, or one that is not an InfoDialogType, becomes unknown, which gets
        // the okay label and no negative button.
        dialogType = arguments?.getSerializable("dialogType") as? InfoDialogType ?: InfoDialogType.unknown

        viewModel = ViewModelProvider(this,
                InfoDialogViewModel.InfoDialogViewModelFactory(dialogType))
        .get(InfoDialogViewModel::class.java)

        binding = DataBindingUtil.inflate<StatusTextBinding>(
                requireActivity().layoutInflater, R.layout.dialog_info_dismissable, null, false)

        binding!!.lifecycleOwner = this
        binding!!.setViewModel(viewModel)

        // For example, breakStart shows start_break plus a not-now button, while endSession shows
        // end_session alone.
        val stringId = when (dialogType) {
            InfoDialogType.endSession -> R.string.end_session
            InfoDialogType.breakStart -> R.string.start_break
            else -> R.string.okay
        }

        val builder = MaterialAlertDialogBuilder(localContext, R.style.FLPRoundedDialog)

        builder.setView(binding!!.root)
            .setPositiveButton(stringId, CancelClickListener(this))

        if (dialogType == InfoDialogType.breakStart) {
            builder.setNegativeButton(R.string.not_now, CancelOnClickListener())
        }

        val dialog = builder.create()

        // FLAG_NOT_FOCUSABLE keeps the window from taking input focus. The width fills the parent
        // and the height wraps the content.
        dialog.window?.also { window ->
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            window.attributes = window.attributes?.also { params ->
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Hands back the root inflated in onCreateDialog instead of inflating a second time.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding!! access in this class throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.also { binding ->
            binding.secondText.visibility = if (dialogType != InfoDialogType.endSession)
                View.VISIBLE
            else
                View.GONE

            binding.secondText.setOnClickListener(DismissAlertClickListener(this))
        }
    }

    companion object {
        fun newInstance(dialogType: InfoDialogType): InfoDialogFragment = InfoDialogFragment().apply {
            arguments = bundleOf("dialogType" to dialogType)
        }
    }
}
