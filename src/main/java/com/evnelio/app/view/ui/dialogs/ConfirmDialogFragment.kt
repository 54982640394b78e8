/*
 * Builds a Material alert dialog around a data-bound confirmation layout and fills it from the
 * constructor arguments. onCreateDialog inflates the binding and wires the buttons, onCreateView
 * hands back that same root, and onViewCreated sets the texts and the icon. The binding lives from
 * dialog creation until onDestroyView clears it.
 */
package com.evnelio.app.view.ui.dialogs

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.evnelio.app.R
import com.evnelio.app.util.dpToPx
import com.evnelio.app.viewmodel.SimpleViewModel
import app.databinding.TitleRowBindingBase

// Confirmation dialog with a title, a body, an optional icon and yes/no buttons
class ConfirmDialogFragment(
    val confirmID: ConfirmationType,
    val confirmTitle:String,
    val confirmBody:String,
    val confirmIconRes: Int? =null,
    val confirmYes: String,
    val confirmNo: String = "Cancel",
    val themeResId: Int =R.style.BottomSheetDialog,
    val listener: TagDialogListener? = null
) : DialogFragment() {
    /**
     * Set in onCreateDialog and cleared in onDestroyView; the other callbacks read it with !!, so
     * they rely on that order.
     */
    var binding: TitleRowBindingBase? = null
    private val viewModel: SimpleViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The custom dialog is built only while attached to an activity; otherwise the base class
        // creates a plain dialog.
        val dialog: Dialog? = activity?.let {
            val inflater = requireActivity().layoutInflater;
            binding =
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.dialog_confirmation,
                    null,
                    false
                )
            binding!!.lifecycleOwner = this
            binding!!.setViewModel(viewModel)

            // Each button gets a listener holding this fragment: the positive button a
            // DeleteClickListener, the negative a ConfirmClickListener.
            val builder = MaterialAlertDialogBuilder(it, themeResId)
                .setView(binding!!.root)
                .setPositiveButton(confirmYes, DeleteClickListener(this))
                .setNegativeButton(confirmNo, ConfirmClickListener(this))

            val dialog = builder.create()

            // size the dialog to wrap its content
            val window = dialog?.window
            window?.apply {
                val params = attributes?.apply {
                    width = WindowManager.LayoutParams.WRAP_CONTENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
                attributes = params
            }

            return@let dialog
        }
        return dialog ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns the view inflated in onCreateDialog, which a DialogFragment calls before
        // onCreateView, so the dialog and the fragment share one view tree.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // confirmTitle goes into subtitleView and confirmBody into titleView.
        binding!!.subtitleView.text = confirmTitle
        binding!!.titleView.text = confirmBody
        if (context !=null && confirmIconRes!=null){
            binding!!.iconView.setImageDrawable(requireContext().getDrawable(confirmIconRes))
        }else{
            // Without an icon, the icon view is removed and 35dp of top padding, converted to
            // pixels, is added to subtitleView.
            binding!!.iconView.visibility = View.GONE
            binding!!.subtitleView.setPadding(0, 35.dpToPx(), 0, 0)
        }
    }
}
