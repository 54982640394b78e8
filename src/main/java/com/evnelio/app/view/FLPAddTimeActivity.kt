package com.evnelio.app.view

import com.evnelio.app.R
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import app.databinding.AddTimeBinding
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.viewmodel.FLPAddTimeViewModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Screen for adding time spent on a task for a given date.
 */
class FLPAddTimeActivity :
    GenericHiltViewModelActivity<AddTimeBinding, FLPAddTimeViewModel>() {
    /**
     * Inflates the add-time layout binding.
     */
    override val bindingInflater: (LayoutInflater) -> AddTimeBinding = { inflater ->
        DataBindingUtil.inflate(inflater, R.layout.activity_add_time, null, false)
    }

    /**
     * Creates the FLPAddTimeViewModel from a ViewModelProvider.
     */
    override fun initializeViewModel() {
        // Scoping the provider to this activity keeps the same view model across configuration
        // changes.
        viewModel = ViewModelProvider(this).get(FLPAddTimeViewModel::class.java)
    }

    /**
     * Binds the layout, hides the time and tag detail labels, wires the click listeners and
     * observers, and sets the selected date from the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate so the window is configured before the
        // content view is set.
        this.enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // apply the window insets to the root view
        binding.root.applyInsetsListener(48)
        // A lifecycle owner is required for LiveData expressions in the layout to update as values
        // change.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // Hide the time and tag detail labels
        binding.includedSection.hintText.visibility = View.GONE
        binding.includedSection.statusText.visibility = View.GONE

        binding.backButton.setOnClickListener(FinishAddTimeClickListener(this))
        binding.submitButton.setOnClickListener(AddTimeViewModelClickListener(this))
        binding.includedSection.durationButton.setOnClickListener(AddTimeDurationClickListener(this))
        binding.includedSection.tagButton.setOnClickListener(AddTimeTagPickerClickListener(this))
        // Both observers are tied to this activity's lifecycle and stop delivering once it is
        // destroyed.
        viewModel.timerStateView.observe(this, AddTimeOverlayObserver(this))
        viewModel.closeEventView.observe(this, AddTimeResultObserver(this))
        with(viewModel) {
            // The extra is an epoch day count. A missing extra reads as 0, and 0 or any negative
            // value falls back to today.
            selectedDate =
                intent.getLongExtra(
                    "intent_key_date",
                    0L,
                ).let {
                    // Because the test is strictly greater than zero, epoch day 0 itself can never
                    // be selected.
                    if (it > 0) {
                        LocalDate.ofEpochDay(it)
                    } else {
                        LocalDate.now()
                    }
                }
            // Formats as a three-letter month, a two-digit day and a four-digit year, prefixed
            // with "On".
            summaryState.value =
                "On ${
                    selectedDate?.format(
                        DateTimeFormatter.ofPattern("MMM dd, yyyy"),
                    )
                }"
        }
    }

    /**
     * Sets the time and task row labels.
     */
    override fun onResume() {
        super.onResume()
        // The labels are reset on every resume, overriding whatever text the shared included
        // layout carries.
        binding.includedSection.timeLabel.text = "Time spent"
        binding.includedSection.taskLabel.text = "Task"
    }
}
