/*
 * Drives the screen for creating or editing a shortcut. initializeViewModel assigns the view model
 * and, from the launching intent, either pre-fills a new timer (tag, red colour, optional time,
 * stopwatch flag) and sets isUpdating, or stores the id of an existing shortcut. onCreate then
 * binds the layout, calls loadData, and uses isUpdating to set section visibility, the save
 * button's text and the save button's listener. Taps on buttons and colour cards go to separate
 * listener objects that hold this activity, and view-model LiveData results come back through
 * observers bound to its lifecycle. onCreate relies on viewModel and isUpdating already having
 * been set by initializeViewModel.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.ManageShortcutBinding
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.viewmodel.FLPManageShortcutViewModel

class FLPManageShortcutActivity : GenericManageShortcutActivity<ManageShortcutBinding, FLPManageShortcutViewModel>() {
    /**
     * Inflates activity_manage_shortcut with no parent and attachToRoot false, so the view is not
     * attached to anything here; whoever calls this function decides where the returned binding's
     * root goes.
     */
    override val bindingInflater: (LayoutInflater) -> ManageShortcutBinding = { inflater ->
        DataBindingUtil.inflate(inflater, R.layout.activity_manage_shortcut, null, false)
    }

    /**
     * Sets the outline width of all six colour cards to zero.
     */
    fun removeCardStrokes() {
        binding.redCard.strokeWidth = 0
        binding.greenCard.strokeWidth = 0
        binding.blueCard.strokeWidth = 0
        binding.pinkCard.strokeWidth = 0
        binding.yellowCard.strokeWidth = 0
        binding.orangeCard.strokeWidth = 0
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this).get(FLPManageShortcutViewModel::class.java)

        // The create flag picks between two modes: a new timer built from preset extras, or
        // editing the shortcut named by intent_key_shortcut_id.
        if (intent.getBooleanExtra("intent_key_shortcut_create", false)) {
            val openSwToggle = intent.getBooleanExtra("intent_key_shortcut_create_stopwatch", false)
            val tagText = intent.getStringExtra("intent_key_shortcut_create_tag")
            val tagId = intent.getStringExtra("intent_key_shortcut_create_tag_id")
            val tagColorRaw = intent.getStringExtra("intent_key_shortcut_create_tag_theme")
            // A missing time extra reads as 0, which the check below treats as "no time given".
            val seconds = intent.getIntExtra("intent_key_shortcut_create_time", 0)
            // Both the tag text and the tag id are required; if either is missing, no preset is
            // applied and isUpdating is not set here.
            if (tagText != null && tagId != null) {
                viewModel.isUpdating = true
                viewModel.selectTag(tagId, tagText, tagColorRaw)
                // The colour always starts as "red", whatever tagColorRaw holds.
                viewModel.selectColor("red")
                // Only a positive count is passed on; 0 or a negative value leaves the time as the
                // view model already has it.
                if (seconds > 0) {
                    viewModel.selectTime(seconds)
                }
                // A missing stopwatch extra reads as false.
                viewModel.setToStopwatch(openSwToggle)
            }
        } else {
            val shortcutId = intent.getStringExtra("intent_key_shortcut_id")
            if (shortcutId != null) {
                // In edit mode this method only stores the id and the deferTableRender flag;
                // nothing is fetched here.
                viewModel.deferTableRender = true
                viewModel.pendingShortcutID = shortcutId
            }
        }
    }

    override fun onBackPressed() {
        // While the save request is Loading, back calls refresh and keeps the screen open instead of
        // leaving.
        if (viewModel.selectedDaysState.value is NetworkResult.Loading) {
            viewModel.refresh()
            return
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.root.applyInsetsListener(48)

        // Setting the lifecycle owner lets LiveData expressions in the layout update the views
        // while the activity is active.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        viewModel.loadData()

        // Sections shown only for a shortcut created from preset values, and those shown otherwise
        viewModel.updatingVisibility.value = if (viewModel.isUpdating) View.VISIBLE else View.GONE
        // The two updating flags always share a value and editingVisibility takes the opposite
        // one: isUpdating true gives VISIBLE, VISIBLE, GONE, and false gives GONE, GONE, VISIBLE.
        viewModel.updatingButtonVisibility.value = if (viewModel.isUpdating) View.VISIBLE else View.GONE
        viewModel.editingVisibility.value = if (!viewModel.isUpdating) View.VISIBLE else View.GONE

        if (viewModel.isUpdating) {
            binding.iconPicker.toggleGroup.visibility = View.GONE
            binding.saveButton.text = "Save timer"
        }

        // Listeners are attached once here, so the save listener is chosen from isUpdating as it
        // stands now; changing isUpdating later does not swap it. The back and close buttons each
        // get their own ManageShortcutCloseListener instance.
        binding.iconPicker.durationButton.setOnClickListener(ManageShortcutDurationClickListener(this))
        binding.iconPicker.tagButton.setOnClickListener(ShortcutTagPickerClickListener(this))
        binding.backButton.setOnClickListener(ManageShortcutCloseListener(this))
        binding.closeButton.setOnClickListener(ManageShortcutCloseListener(this))
        // A timer saved from the one-off setup starts once it is saved.
        binding.saveButton.setOnClickListener(if (viewModel.isUpdating) ManageShortcutEnableClickListener(this) else ManageShortcutDisableClickListener(this))
        binding.deleteButton.setOnClickListener(ManageShortcutClickListener(this))
        // The reminder switch turns the weekly reminder on or off; the labels show its schedule.
        binding.enabledSwitch.setOnCheckedChangeListener { _, checked ->
            viewModel.isEnabled.value = checked
            // Runs after isEnabled has been updated, so the labels are rebuilt from the new switch
            // state.
            viewModel.refreshLabels()
        }

        // Each colour card gets its own listener object; the orange card is given
        // ShortcutCustomerInfoListener.
        binding.redCard.setOnClickListener(ManageShortcutResetClickListener(this))
        binding.blueCard.setOnClickListener(ManageShortcutBlueClickListener(this))
        binding.greenCard.setOnClickListener(ManageShortcutGreenClickListener(this))
        binding.pinkCard.setOnClickListener(ManageShortcutPinkClickListener(this))
        binding.yellowCard.setOnClickListener(ManageShortcutYellowClickListener(this))
        binding.orangeCard.setOnClickListener(ShortcutCustomerInfoListener(this))

        // Each card's selected flag has its own handler; all these observers are removed
        // automatically when the activity is destroyed.
        viewModel.redSelected.observe(this, ShortcutStrokeHandler(this))
        viewModel.blueSelected.observe(this, ShortcutAltStrokeHandler(this))
        viewModel.greenSelected.observe(this, ShortcutOtherStrokeHandler(this))
        viewModel.pinkSelected.observe(this, ShortcutOutlineWidthHandler(this))
        viewModel.yellowSelected.observe(this, ShortcutBorderWidthHandler(this))
        viewModel.orangeSelected.observe(this, ShortcutFrameWidthHandler(this))
        // onBackPressed also reads selectedDaysState to check for Loading.
        viewModel.selectedDaysState.observe(this, ShortcutCreateResultHandler(this))
        viewModel.shortcutUpdated.observe(this, ShortcutQrShareHandler(this))
        viewModel.startTimerEvent.observe(this, ShortcutResultHandler(this))
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, including the first one right after onCreate, so customer info is
        // refreshed again each time the user comes back to this screen.
        viewModel.refreshCustomerInfo()
    }
}
