package com.evnelio.app.view

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.TimerSetupBindingBase
import com.evnelio.app.R
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.viewmodel.FLPTimerSetupViewModel

/**
 * One-off timer setup: pick a duration and a tag, then start the timer or save it as a shortcut.
 */
class FLPTimerSetupActivity : HiltTimerSetupActivityBase<TimerSetupBindingBase, FLPTimerSetupViewModel>() {
    override val bindingInflater: (LayoutInflater) -> TimerSetupBindingBase = { inflater ->
        DataBindingUtil.inflate(inflater, R.layout.activity_timer_setup, null, false)
    }

    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this)[FLPTimerSetupViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.rootLayout.applyInsetsListener(48)
        // LiveData expressions in the layout update only once a lifecycle owner is set.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        binding.backButton.setOnClickListener(TimerSetupFinishListener(this))
        // The layout binds the save label and its lock icon to primaryButton.
        binding.primaryButton.setOnClickListener(CreateShortcutClickListener(this))
        binding.secondaryButton.setOnClickListener(CustomTimerClickListener(this))
        binding.timerFooterInclude.durationButton.setOnClickListener(TimerSetupDurationClickListener(this))
        binding.timerFooterInclude.tagButton.setOnClickListener(TimerSetupTagPickerClickListener(this))

        viewModel.startTimerEvent.observe(this, TimerSetupNavigateHandler(this))
    }
}
