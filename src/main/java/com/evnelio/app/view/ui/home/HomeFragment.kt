/*
 * Runs the home screen: it inflates a data-bound layout tied to HomeViewModel, reloads items on
 * pull-to-refresh, and reacts to view-model events by starting activities, showing a snackbar or
 * passing them to dedicated observer classes. onCreateView builds the binding, onViewCreated
 * applies system-bar insets and registers every observer, and onResume copies persisted UserInfo
 * profile fields into the dashboard stats item. The binding exists only from onCreateView until
 * onDestroyView clears it. The UserInfo flags shortcutsNeedUpdate and refreshHome are consumed
 * here: each is reset to false once its view-model call has been made.
 */
package com.evnelio.app.view.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import app.databinding.HomeBinding
import com.chibatching.kotpref.livedata.asLiveData
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Avatar
import com.evnelio.app.util.dpToPx
import com.evnelio.app.view.FLPMainActivity
import com.evnelio.app.view.FLPManageShortcutActivity
import com.evnelio.app.view.FLPTimerSummaryActivity
import com.evnelio.app.viewmodel.DashboardStatsItem
import com.evnelio.app.viewmodel.HomeViewModel
import com.google.android.material.snackbar.Snackbar

class HomeFragment : BaseFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation while the fragment
     * itself lives.
     */
    val viewModel: HomeViewModel by viewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; later uses dereference it with !!.
     */
    var binding: HomeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HomeBinding.inflate(inflater, container, false)

        binding!!.let { binding ->
            binding.lifecycleOwner = this
            binding.setViewModel(viewModel)

            binding.swipeRefresh.setOnRefreshListener {
                viewModel.loadItems()
            }
            // The pull distance needed before a refresh starts is 50 dp, converted to pixels for
            // the device density.
            binding.swipeRefresh.setDistanceToTriggerSync(50.dpToPx())
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // The check runs once per raised flag, because the flag is reset right after the view
        // model is asked for updates.
        if (UserInfo.shortcutsNeedUpdate) {
            viewModel.checkShortcutUpdates()
            UserInfo.shortcutsNeedUpdate = false
        }

        // Skipped entirely until shortcuts has a value; only the first DashboardStatsItem in the
        // list is refreshed.
        viewModel.shortcuts.value?.let { items ->
            val stats = items.firstOrNull { it is DashboardStatsItem } as? DashboardStatsItem
            val avatar = Avatar.findCurrentUserAvatar(UserInfo.avatarID)
            stats?.let {
                it.message = viewModel.greeting
                it.name = UserInfo.firstName
                it.stat16 = avatar.avatarRes
                it.stat17 = avatar.ringRes
                // The stored color takes priority, and the avatar's own color is used only when
                // UserInfo.avatarColor is null.
                it.extraLabel = UserInfo.avatarColor ?: avatar.color
                // Flagged whenever a profile username is stored.
                it.isFlagged = UserInfo.profileUsername != null
            }

            // Data binding property ids of the refreshed stats fields
            stats?.notifyPropertyChanged(58)
            stats?.notifyPropertyChanged(64)
            stats?.notifyPropertyChanged(10)
            stats?.notifyPropertyChanged(9)
            stats?.notifyPropertyChanged(8)
            stats?.notifyPropertyChanged(74)
        }

        if (UserInfo.refreshHome) {
            // The flag is cleared first and the items are then reloaded.
            UserInfo.refreshHome = false
            viewModel.loadItems()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the refresh spinner below the system bars: it starts at the top inset and ends 50
        // dp lower. With a 72 px inset and density 2, the end offset is 72 + 100 = 172 px.
        // Returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val innerPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val additional = 50.dpToPx()
            binding!!.swipeRefresh.setProgressViewOffset(false, innerPadding.top, innerPadding.top + additional)
            WindowInsetsCompat.CONSUMED
        }

        // All observers use viewLifecycleOwner, so they detach with the view and are not
        // registered twice when the view is recreated.
        viewModel.navigate.observe(viewLifecycleOwner, NetworkResultHandler2(this))
        viewModel.showPaywallEvent.observe(viewLifecycleOwner, DailyGoalPicker(this))
        viewModel.toastEvent.observe(viewLifecycleOwner, OneOffTimerNavigator(this))
        viewModel.snackbarEvent.observe(viewLifecycleOwner, PomodoroNavigator(this))
        viewModel.shareEvent.observe(viewLifecycleOwner, FocusLockNavigator(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, TimerNavigator(this))
        viewModel.pendingDeleteId.observe(viewLifecycleOwner, DeleteShortcutConfirmer(this))
        viewModel.resetEvent.observe(viewLifecycleOwner, ManageShortcutNavigator(this))
        viewModel.editShortcutEvent.observe(viewLifecycleOwner) { shortcutID ->
            activity?.let {
                Analytics.track("select edit shorcut", null)
                val intent = Intent(it, FLPManageShortcutActivity::class.java)
                intent.putExtra("intent_key_shortcut_id", shortcutID)
                startActivity(intent)
            }
        }
        viewModel.openSettingsEvent.observe(viewLifecycleOwner) { source ->
            context?.let {
                AppUtils.checkPremiumStatus(it, source, false)
            }
        }

        viewModel.showErrorEvent.observe(viewLifecycleOwner) { sessionID ->
            Analytics.trackOpenPastSession("home feed")
            val intent = Intent(activity, FLPTimerSummaryActivity::class.java)
            intent.putExtra("intent_key_summary_id", sessionID)
            startActivity(intent)
        }

        // On Success this repeats the pending shortcut check from onResume. On Error the toolbar
        // overlay is hidden and, only when the host is FLPMainActivity, a short snackbar is shown.
        // On Loading the overlay is shown.
        viewModel.dialog.observe(viewLifecycleOwner) { result ->
            if (result is NetworkResult.Success<*>) {
                if (UserInfo.shortcutsNeedUpdate) {
                    viewModel.checkShortcutUpdates()
                    UserInfo.shortcutsNeedUpdate = false
                }
            } else if (result is NetworkResult.Error<*>) {
                binding!!.toolbar.overlay.visibility = View.GONE
                if (activity is FLPMainActivity) {
                    val binding = (activity as FLPMainActivity).binding
                    val errorMessage = getString(2131951724)
                    val snackbar = Snackbar.make(binding.root, errorMessage, Snackbar.LENGTH_SHORT)
                    // Anchoring places the snackbar above the bottom navigation bar rather than
                    // over it.
                    snackbar.anchorView = (activity as FLPMainActivity).binding.bottomNavigation
                    snackbar.show()
                }
            } else if (result is NetworkResult.Loading<*>) {
                binding!!.toolbar.overlay.visibility = View.VISIBLE
            }
        }
        viewModel.openPurchaseEvent.observe(viewLifecycleOwner, HomeTabSelector(this))
        viewModel.shortcuts.observe(viewLifecycleOwner, OverlayHider(this))
        viewModel.shortcutReminderEvent.observe(viewLifecycleOwner, ShortcutReminderScheduler(this))
        viewModel.clearEvent.observe(viewLifecycleOwner, ProfileOpener(this))
        // Kotpref exposes the refreshHome preference as LiveData, so changes to the flag reach the
        // handler while the view exists.
        UserInfo.asLiveData(UserInfo::refreshHome).observe(
            viewLifecycleOwner,
            RefreshHomeHandler(this)
        )
    }
}
