/*
 * Builds an alert dialog around a tag form bound to TaskTagViewModel, for creating a new tag or
 * editing an existing one. It always offers Save and offers Delete only when editing. The form
 * binding is created in onCreateDialog, returned again as the fragment view, and released in
 * onDestroyView. On the first resume the form is prefilled with the existing text and colour, or
 * Save starts disabled for a new tag. Afterwards, the view model's LiveData drives the card
 * outlines and whether Save is enabled.
 */
package com.evnelio.app.view.ui.dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.viewModels
import com.evnelio.app.R
import com.evnelio.app.viewmodel.TaskTagViewModel
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.CardFormBindingBase

class TagDialogFragment(
    val listener: TagActions,
    val existingTag: String? = null,
    private val tagText: String? = null,
    private val color : String? = null
) : HiltFragment() {
    /**
     * The factory's first argument is the editing flag, true whenever existingTag is non-null; the
     * prefill text and colour are passed alongside it.
     */
    val viewModel by viewModels<TaskTagViewModel> {
        TaskTagViewModel.TaskTagViewModelFactory(existingTag != null, existingTag, tagText, color)
    }
    /**
     * Non-null only from onCreateDialog until onDestroyView; the many !! uses below assume they
     * run inside that window.
     */
    var binding: CardFormBindingBase? = null
    // perform the setup actions on the first resume only
    private var needsInit = true
    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity, the superclass dialog is returned and no binding is made.
        return activity?.let {
            val inflater = requireActivity().layoutInflater
            binding = CardFormBindingBase.inflate(inflater, null, false)
            // Needed so that LiveData expressions in the layout update with this fragment's
            // lifecycle.
            binding!!.lifecycleOwner = this
            binding!!.setViewModel(viewModel)
            val builder = MaterialAlertDialogBuilder(it, R.style.DialogTheme)
                .setView(binding!!.root)
                .setPositiveButton(R.string.save, SaveTagClickListener2(this))
            // Only an existing tag can be deleted, so a new tag's dialog shows just Save and
            // close.
            if (existingTag != null) {
                builder.setNeutralButton(R.string.delete, DeleteTagClickListener(this))
            }
            builder.create().apply {
                // The attributes object is reassigned so the window applies the new size: full
                // width, height fitted to the form.
                window?.attributes = window?.attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.WRAP_CONTENT
                }
            }
        } ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * Reuses the layout inflated in onCreateDialog, so the dialog and fragment show the same
     * views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding!!.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Without this guard, every later resume would overwrite the text and colour the user had
        // since changed.
        if (needsInit) {
            needsInit = false
            if (existingTag != null) {
                if (tagText != null) {
                    binding!!.inputText.setText(SpannableStringBuilder(tagText))
                }
                // A null or unrecognised colour, for example "grey", falls to the else branch and
                // selects red on cardEight.
                binding?.let { form ->
                    when (color) {
                        "red" -> viewModel.selectRed(form.cardEight)
                        "pink" -> viewModel.selectPink(form.cardSix)
                        "bubblegum" -> viewModel.selectBubblegum(form.cardTwo)
                        "purple" -> viewModel.selectPurple(form.cardSeven)
                        "navy" -> viewModel.selectNavy(form.cardFour)
                        "blue" -> viewModel.selectBlue(form.cardOne)
                        "teal" -> viewModel.selectTeal(form.cardNine)
                        "green" -> viewModel.selectGreen(form.cardThree)
                        "yellow" -> viewModel.selectYellow(form.cardTen)
                        "orange" -> viewModel.selectOrange(form.cardFive)
                        // default
                        else -> viewModel.selectRed(form.cardEight)
                    }
                }
                // Recomputed after prefilling, since an existing tag may already be valid to save.
                viewModel.updateSaveEnabled()
            } else {
                (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
            }
        }
    }

    // mostly button listeners and stuff
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.closeButton.setOnClickListener(CloseClickListener(this))
        // strip spaces out of the input
        binding!!.inputText.addTextChangedListener(SpaceStrippingWatcher(this))
        binding!!.inputText.addTextChangedListener(TagTextWatcher(this))

        // clear the outline from every colour card
        viewModel.colorSelectedEvent.observe(viewLifecycleOwner) {
            binding!!.tagsLayout.children.forEach { if (it is MaterialCardView) it.strokeWidth = 0 }
        }
        // A null value is treated as false, so the positive button is disabled.
        viewModel.saveEnabled.observe(viewLifecycleOwner) {
            (dialog as? AlertDialog)
                ?.getButton(AlertDialog.BUTTON_POSITIVE)
                ?.isEnabled = it == true
        }
    }
}
