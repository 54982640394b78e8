/*
 * Shows a timer session summary, either for a session that just finished or for an existing
 * summary whose id arrives in the intent. onCreate inflates the data-bound layout and copies any
 * intent id into the view model. It then takes one of two paths: the existing-summary path hides
 * the stats and restart buttons and restarts the ticker, while the fresh path publishes and
 * uploads the pending timer. Buttons and LiveData streams are wired to small handler classes that
 * each receive this activity, which exposes viewModel and binding publicly. onResume rechecks the
 * subscription status.
 */
package com.evnelio.app.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.evnelio.app.R
import app.databinding.TimerSummaryBinding
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.viewmodel.FLPTimerSummaryViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FLPTimerSummaryActivity : HiltTimerSummaryActivityBase() {

    val viewModel: FLPTimerSummaryViewModel by viewModels()
    lateinit var binding: TimerSummaryBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_timer_summary, null, false)
        // Without a lifecycle owner, layout expressions bound to the view model's LiveData would
        // not update.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        binding.root.applyInsetsListener(Gravity.TOP)

        binding.animationView.setAnimation(R.raw.flippy_summary)

        // Opened for an existing summary instead of a just-finished session
        val summaryId = intent.getStringExtra("intent_key_summary_id")
        // An id in the intent forces the existing-summary path below and overwrites pendingName
        // with that id.
        if (summaryId != null) {
            viewModel.isActive = true
            viewModel.pendingName = summaryId
        }

        // isActive can already be true without the extra, for example when the same view model
        // survives a configuration change.
        if (viewModel.isActive) {
            binding.loadingOverlay.visibility = View.GONE
            binding.goToStatsButton.visibility = View.GONE
            binding.restartButton.visibility = View.GONE
            binding.deleteActivityButton.visibility = View.VISIBLE

            // Unless an upload is in progress, the header and scroll content start at alpha 0 and
            // stay invisible until something raises it.
            if (!viewModel.isUploading) {
                binding.headerTitle.alpha = 0f
                binding.scrollContainer.alpha = 0f
            }

            viewModel.restartTicker()
        } else {
            viewModel.publishTimerSummary()
            viewModel.uploadPendingTimer()
        }

        val onBackPressedCallback = TimerSummaryBackCallback(this)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        viewModel.tagColor.observe(this, IconTintHandler(this))

        binding.saveButton.setOnClickListener(TimerSummaryTagPickerClickListener(this))
        binding.backButton.setOnClickListener(TimerSummaryBackClickListener(this))
        binding.goToStatsButton.setOnClickListener(TimerSummaryStatsClickListener(this))
        binding.restartButton.setOnClickListener(RestartTimerClickListener(this))
        binding.deleteActivityButton.setOnClickListener(SummaryPremiumClickListener(this))

        // LiveData delivers its latest value to a newly registered observer once the activity is
        // started, so state set above still reaches these handlers.
        viewModel.timerState.observe(this, TimerSummaryLoadingHandler(this))
        viewModel.timerStatus.observe(this, TimerSummaryOverlayHandler(this))
        viewModel.sessionSummary.observe(this, SummaryNetworkResultLambda(this))
        viewModel.addTagEvent.observe(this, TagAddEditDialogHandler(this))
        viewModel.navigateEvent.observe(this, TimerSummaryLayoutHandler(this))
        viewModel.errorEvent.observe(this, TimerSummaryFadeHandler(this))
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the status is rechecked each time the user returns from
        // another screen.
        viewModel.refreshSubscriptionStatus()
    }
}
