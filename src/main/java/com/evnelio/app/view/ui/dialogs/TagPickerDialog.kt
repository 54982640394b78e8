/*
 * Shows a transparent bottom sheet for choosing a tag, using a data-bound layout backed by its
 * view model. onCreateView wires the save, close, add and manage buttons to listener objects that
 * each receive this dialog. It then observes the view model's selected tag, tag list, fetch start,
 * tags-available and fetch-error streams to update the sheet. The binding exists only between
 * onCreateView and onDestroyView, so it is null outside that span.
 */
package com.evnelio.app.view.ui.dialogs

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.databinding.ScrollFormBinding
import com.evnelio.app.R
import com.evnelio.app.viewmodel.FLPTagPickerDialogViewModel

class TagPickerDialog(
    val listener: com.evnelio.app.view.ui.dialogs.TagEditListener,
    val source:String
) : HiltBottomSheetDialog() {

    /**
     * Scroller binding
     */
    var binding: ScrollFormBinding? = null

    /**
     * View model
     */
    val viewModel: FLPTagPickerDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here because the style must be in place before onCreateDialog builds the sheet
        // dialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyTransparentBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Attached in onCreateDialog because the dialog object only exists after super creates
            // it; the listener gets both the dialog and this fragment.
            setOnShowListener(DialogShowListener(this, this@TagPickerDialog))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // inflate binding and configure with lifecycle
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_tag_selection, null, false, null)
        // Lets LiveData used in the layout's binding expressions update the views while this
        // fragment is active.
        binding!!.lifecycleOwner = this
        binding!!.setViewModel(viewModel)

        // Set up button
        val saveClickListener = SaveTagClickListener(this)
        binding!!.primaryButton.setOnClickListener(saveClickListener)

        // Close button
        val closeClickListener = DismissClickListener(this)
        binding!!.closeButton.setOnClickListener(closeClickListener)

        // Add button in scroll list
        binding!!.scrollBinding.button.setOnClickListener(AddTagActionClickListener(this))

        // Manage list button click listner
        val manageTagClickListener = ManageTagsClickListener(this)
        binding!!.secondaryButton.setOnClickListener(manageTagClickListener)


        // Highlight selected tag
        viewModel.selectedTag.observe(
            this, SelectedTagHighlighter(this)
        )

        // Fill tag list
        viewModel.userTags.observe(
            this, TagsRenderer(this)
        )

        // Show loading indicator while finding tags
        viewModel.fetchTagsEvent.observe(
            this, TagsLoadingVisibility(this)
        )

        // Hide loading indicator when tags are available
        viewModel.tagsAvailableEvent.observe(
            this, HideTagsLoading(this)
        )

        // Handle error fetching tags
        viewModel.fetchTagsError.observe(
            this, TagsLoadFailureHandler(this)
        )

        // return view
        binding!!.root.setBackgroundColor(
            Color.TRANSPARENT
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to the destroyed views; onCreateView inflates
        // a fresh binding.
        binding = null
    }
}
