/*
 * Drives the focus-lock setup screen: it inflates the layout, binds the view model, and wires each
 * button, the whitelist switch and the timer-start event to listener objects that receive this
 * activity. checkPermissions checks the needed grants in a fixed order, usage access first and
 * then drawing over other apps. It shows a dialog for the first missing grant, or a ready dialog
 * once both are held. onResume reads flags in UserInfo that mark a return from the Settings
 * screens, clears them, and runs that check again so the next step appears.
 */
package com.evnelio.app.view

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import com.evnelio.app.R
import app.databinding.BaseFocusSetupBinding
import com.evnelio.app.model.FullLockService
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.viewmodel.FLPFocusSetupViewModel
import androidx.lifecycle.ViewModelProvider

class FLPFocusSetupActivity : GenericHiltViewModelActivity<BaseFocusSetupBinding, FLPFocusSetupViewModel>() {
    override val bindingInflater: (inflater: LayoutInflater) -> BaseFocusSetupBinding = { inflater ->
        DataBindingUtil.inflate(inflater, R.layout.activity_focus_setup, null, false)
    }

    /**
     * Only one dialog is shown per call because the first failing check wins. Overlay access is
     * asked for only after usage access is granted, and FocusSetupDialogListener is used only when
     * both grants are held.
     */
    fun checkPermissions() {
        if (!FullLockService.hasUsageStatsPermission(this)) {
            AppUtils.showAlertDialog(
                this,
                title = getString(R.string.permission_request_title),
                message = getString(R.string.permission_request_message),
                positiveButtonText = getString(R.string.okay),
                negativeButtonText = getString(R.string.cancel),
                listener = UsageAccessClickListener(this)
            )
        } else if (!Settings.canDrawOverlays(this)) {
            // The overlay dialog is skipped while the activity is finishing.
            if (!isFinishing) {
                AppUtils.showAlertDialog(
                    this,
                    title = getString(R.string.permission_request_overlay_title),
                    message = getString(R.string.permission_request_overlay_message),
                    positiveButtonText = getString(R.string.okay),
                    negativeButtonText = getString(R.string.cancel),
                    listener = OverlayPermissionClickListener(this)
                )
            }
        } else {
            AppUtils.showAlertDialog(
                this,
                title = getString(R.string.permission_request_ready_title),
                message = getString(R.string.permission_request_ready_message),
                positiveButtonText = getString(R.string.okay),
                negativeButtonText = getString(R.string.cancel),
                listener = FocusSetupDialogListener(this)
            )
        }
    }


    /**
     * Gets the activity-scoped view model and passes false to setToStopwatch before the screen is
     * used.
     */
    override fun initializeViewModel() {
        viewModel = ViewModelProvider(this)[FLPFocusSetupViewModel::class.java]
        viewModel.setToStopwatch(false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.parent.applyInsetsListener(Gravity.TOP)
        // Setting a lifecycle owner lets LiveData expressions in the layout update the bound
        // views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)


        binding.backButton.setOnClickListener(FocusSetupBackClickListener(this))
        binding.lockButton.setOnClickListener(FocusLockClickListener(this))
        binding.footerBinding.durationButton.setOnClickListener(FocusDurationClickListener(this))
        binding.footerBinding.tagButton.setOnClickListener(FocusTagClickListener(this))

        viewModel.startTimerEvent.observe(this, FocusSetupHandler(this));


        // The switch is set from the stored preference before its listener is attached, so this
        // assignment does not trigger WhitelistToggleListener.
        binding.whitelistSwitch.isChecked = UserInfo.whitelistEnabled
        binding.whitelistSwitch.setOnCheckedChangeListener(WhitelistToggleListener(this))
        binding.purchaseButton.setOnClickListener(FocusSetupPurchaseClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        // Check usage stats permission after returning from the Settings screen
        if (UserInfo.returningFromEnableStats) {
            // Each flag is cleared first so a later resume does not repeat the check. The usage
            // flag runs checkPermissions again only if access was actually granted, while the
            // overlay flag runs it in every case.
            UserInfo.returningFromEnableStats = false
            if (FullLockService.hasUsageStatsPermission(this))
                checkPermissions()
        }
        // Check overlay permission after returning from the Settings screen
        if (UserInfo.returningFromOverlayStats) {
            UserInfo.returningFromOverlayStats = false
            checkPermissions()
        }

    }
}
