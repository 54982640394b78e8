/*
 * Runs the timer screen. It inflates the layout through data binding, ties it to a view model
 * shared with the activity, and hands clicks and LiveData updates to separate handler objects that
 * each receive this fragment. The view model is added as a lifecycle observer in onCreate and
 * removed in onDestroy, so it follows this fragment's lifecycle events. On Android 13 and later it
 * checks the notification permission, may show a custom prompt, and requests the permission
 * through a launcher registered during view creation. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.evnelio.app.view

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import com.evnelio.app.R
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.model.storage.EvnelioFlags
import com.evnelio.app.model.storage.InfoDialogType
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.DismissAndDenyClickListener
import com.evnelio.app.view.ui.dialogs.InfoDialogFragment
import com.evnelio.app.viewmodel.FLPTimerFragViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import app.databinding.TimerFragmentBinding
import io.intercom.android.sdk.Intercom

class TimerFragment : HiltFragmentBase(), PopupMenu.OnMenuItemClickListener {

    companion object
    /**
     * Set in onCreateView and cleared in onDestroyView; handlers that read it with !! after the
     * view is destroyed will throw.
     */
    var binding: TimerFragmentBinding? = null
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance, and
     * it outlives this fragment.
     */
    val viewModel by activityViewModels<FLPTimerFragViewModel>()
    /**
     * Assigned in onCreateView, so calling requestNotificationPermission before the view exists
     * throws UninitializedPropertyAccessException.
     */
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Below API 33 this does nothing, since POST_NOTIFICATIONS is only a runtime permission from
     * that level on. If the permission is already granted, the view model's prompt flag is cleared
     * instead of launching a request.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            } else {
                viewModel.notificationPrompt.value = false
            }
        }
    }

    /**
     * Shows the break-start info dialog unless it has been turned off or the fragment is detached.
     * The dialog gets the view model so it can act on the timer. Otherwise the pause is toggled
     * directly.
     */
    fun showBreakStartDialog() {
        if (!EvnelioFlags.breakOnAlertHidden && activity != null) {
            val dialog = InfoDialogFragment.newInstance(InfoDialogType.breakStart)
            dialog.timerViewModel = viewModel
            dialog.show(requireActivity().supportFragmentManager, "InfoDialogFragment")
        } else {
            viewModel.togglePause()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the view model receive this fragment's lifecycle events; it is paired with the
        // removal in onDestroy.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_timer, container, false)
        // Lets LiveData used in the layout's binding expressions update the views, and stop
        // updating with this fragment.
        binding!!.lifecycleOwner = this
        binding!!.setViewModel(viewModel)

        binding!!.focusLayout.visibility = if (UserInfo.multitaskDisabled) View.GONE else View.VISIBLE
        // Under focus lock the info area becomes INVISIBLE, so it keeps its space, and the
        // controls are shown instead of being GONE.
        binding!!.infoLayout.visibility = if (CurrentTimer.focusLock) View.INVISIBLE else View.VISIBLE
        binding!!.controlsLayout.visibility = if (CurrentTimer.focusLock) View.VISIBLE else View.GONE

        // The launcher is registered again on each view creation, and permission results go to the
        // listener object.
        requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), TimerFragPermissionResultListener(this))
        // The custom prompt appears only on API 33 and later, when the permission is missing and
        // no denial has been stored under notificationDeniedKey (missing counts as false).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED && !viewModel.preferences.getBoolean(viewModel.notificationDeniedKey, false)) {
            val context = requireContext()
            val refreshAction = RefreshAction(this)
            val timerStartAction = TimerStartAction(this)
            // Skip the dialog when the hosting activity is already closing
            if (context !is Activity || !context.isFinishing) {
                val dialogView = LayoutInflater.from(context).inflate(2131492941, null)
                val primaryButton = dialogView.findViewById<TextView>(2131296686)
                val secondaryButton = dialogView.findViewById<TextView>(2131296371)
                val dialog = MaterialAlertDialogBuilder(context).setView(dialogView).setCancelable(true).create()
                // Both buttons use the same listener type with the dialog, each paired with a
                // different action object.
                primaryButton.setOnClickListener(DismissAndDenyClickListener(dialog, timerStartAction))
                secondaryButton.setOnClickListener(DismissAndDenyClickListener(dialog, refreshAction))
                dialog.show()
            }
        }

        binding!!.subtitleText.setOnClickListener(ExactAlarmClickListener(this))
        binding!!.resetFlagButton.setOnClickListener(ResetFlagClickListener(this))
        // Checked again in onResume so the state updates after the user returns from system
        // settings.
        viewModel.checkNotificationPermission(requireContext())
        binding!!.titleText.setOnClickListener(NotificationDismissClickListener(this))
        binding!!.settingsButton.setOnClickListener(NotificationPermissionClickListener(this))
        binding!!.endButton.setOnClickListener(EndTimerClickListener(this))
        binding!!.summaryButton.setOnClickListener(SubscriptionClickListener(this))
        viewModel.pomodoroVisibility.observe(viewLifecycleOwner,PomodoroCycleHandler(this))
        viewModel.skipEvent.observe(viewLifecycleOwner,TimerActivityRefresher(this))
        viewModel.breakFlag.observe(viewLifecycleOwner,BottomMarginHandler(this))
        binding!!.breakButton.setOnClickListener(TimerPauseClickListener(this))
        binding!!.focusButton.setOnClickListener(MultitaskToggleListener(this))
        binding!!.pauseButton.setOnClickListener(TimerStopClickListener(this))
        binding!!.tagButton.setOnClickListener(EditWhitelistOnClickListener(this))
        binding!!.muteButton.setOnClickListener (MoreMenuOnClickListener(this))
        binding!!.taskCard.isClickable = false
        binding!!.taskCard.setOnClickListener (LiveCountClickListener(this))
        // Customer info is fetched asynchronously; only the success callback is supplied.
        Purchases.sharedInstance.getCustomerInfoWith(onSuccess = PremiumClickBinder(this))
        viewModel.subtitleText.observe(viewLifecycleOwner, LeadingZeroSpanFormatter(this))
        viewModel.cycleCounter.observe(viewLifecycleOwner,PomodoroCyclesHandler(this))
        viewModel.cycleIndex.observe(viewLifecycleOwner,PomodoroBreakHandler(this))
        viewModel.isPaused.observe(viewLifecycleOwner,ActivatedStateHandler(this))
        viewModel.resumeEvent.observe(viewLifecycleOwner,WelcomeBackToastAction(this))
        viewModel.isMultitasking.observe(viewLifecycleOwner,SelectedStateObserver(this))
        viewModel.finishedEvent.observe(viewLifecycleOwner,SessionEndHandler(this))
        return binding!!.root
    }
    override fun onDestroy() {
        super.onDestroy()
        // Matches the addObserver in onCreate so the view model stops receiving this fragment's
        // lifecycle events.
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the view hierarchy.
        binding = null
    }

    // Popup menu click listener for menu items
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the support item is handled and consumed with true; any other item returns false so
        // it is not treated as handled.
        return if (item.itemId == R.id.more_menu_support) {
            Analytics.trackOpenSupportConversation("timer")
            Intercom.client().displayMessageComposer("I have some feedback. ")
            true
        } else {
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecks on every resume, for example after the user changes the permission outside the
        // app.
        viewModel.checkNotificationPermission(requireContext())
    }
}
