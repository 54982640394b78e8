/*
 * Runs the main screen: it inflates the data-bound layout, ties the bottom navigation and action
 * bar to the navigation graph, and routes view model events and stored deep-link values to handler
 * objects that each receive this activity. A network callback reloads sessions when a matching
 * network appears and shows a snackbar when one is lost; it is registered in onCreate and released
 * by a lifecycle observer at destroy. onResume reads the stored timer state to choose between the
 * summary dialog, the timer screen or stopping sounds, then applies one-shot flags and restarts
 * timer sync. Launch and new intents that carry extras go to handleShortcutIntent.
 */
package com.evnelio.app.view

import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.evnelio.app.R
import com.evnelio.app.model.FullLockService
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.BranchFlags
import com.evnelio.app.model.storage.CurrentTimer
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.dpToPx
import com.evnelio.app.viewmodel.FLPMainViewModel
import com.google.android.material.snackbar.Snackbar
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import app.databinding.MainBinding
import com.chibatching.kotpref.livedata.asLiveData

class FLPMainActivity : MainBaseActivity() {

    /**
     * viewModels() scopes the view model to this activity, so it outlives configuration changes
     * and the same instance serves every observer registered in onCreate.
     */
    val viewModel: FLPMainViewModel by viewModels()

    /**
     * Set in onCreate before the network callback is registered, so onLost can read binding.root.
     */
    lateinit var binding: MainBinding

    val notificationManager: NotificationManager by lazy {
        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * Kept in a field so the very same instance can be passed to unregisterNetworkCallback at
     * destroy.
     */
    private val networkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Back online: upload the sessions stored while offline.
                viewModel.refreshSessions()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                AppUtils.showSnackbar(
                    this@FLPMainActivity, binding.root,
                    "Connection lost", R.style.Base
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars from here on, so the layout's views must handle
        // insets themselves.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Inflated without a parent and then given to setContentView; the lifecycle owner lets
        // LiveData expressions in the layout update while this activity is started.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_main, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setContentView(binding.root)

        val navView = binding.bottomNavigation

        val navHostFragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController
        // The five tab destinations count as top level and get no Up arrow; the trailing lambda is
        // the Up fallback, and returning false means it does nothing more.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_home, R.id.navigation_stats,
                R.id.navigation_timer, R.id.navigation_account, R.id.navigation_more
            )
        ) { false }

        setupActionBarWithNavController(navController, appBarConfiguration)

        navView.setupWithNavController(navController)

        // Records the destination for the premium banner and tracks tab views.
        navController.addOnDestinationChangedListener(MainNavigationListener(this))

        // Only the badge's visibility is driven (here from the stored count, later by the UserInfo
        // observer); no number is set on it.
        val statsBadge = navView.getOrCreateBadge(R.id.navigation_stats)
        statsBadge.maxCharacterCount = 3

        statsBadge.backgroundColor = getColor(R.color.orange)

        // Converted from dp so the offset stays the same physical size on every screen density.
        statsBadge.horizontalOffset = 3.dpToPx()

        statsBadge.isVisible = UserInfo.activityNotificationCount > 0

        // The action button is hidden only on the timer destination and shown again on any other.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.navigation_timer) {
                binding.fab.hide()
            } else {
                binding.fab.show()
            }
        }

        binding.fab.setOnClickListener {
            Analytics.trackFeedback("Main context menu")
        }

        // The premium banner button opens the paywall for the current offer.
        binding.actionButton.setOnClickListener(OfferBannerClickListener(this))

        // RevenueCat login done: a pending promo link is applied.
        viewModel.promoEvent.observe(this, MainFlagHandler(this))

        viewModel.loginEvent.observe(this, MainOpenTimerHandler(this))

        viewModel.errorEvent.observe(this) {
            // The session is over: its sounds stop (errorEvent hands each value to one observer only).
            StopMediaServiceLambda(this)(it)
            // Shows the summary of the ended session with this activity's launch extras.
            val timerSummary = SummaryDialogFragment().apply {
                // The activity's own launch extras, which may be null; onNewIntent does not
                // replace them.
                arguments = this@FLPMainActivity.intent.extras
            }

            timerSummary.show(supportFragmentManager, "SummaryDialogFragment")
        }

        // Only a true value opens the dialog, here marked as a running timer; false is ignored.
        viewModel.logoutEvent.observe(this) { isDisconnected ->
            if (isDisconnected) {
                val summaryDialogFragment = SummaryDialogFragment()
                val bundle = Bundle()
                bundle.putBoolean(SummaryDialogFragment.TIMER_RUNNING_ARG, true)
                summaryDialogFragment.arguments = bundle
                summaryDialogFragment.showDialog(this)
            }
        }

        // A launcher shortcut's timer is set up: open the timer screen.
        viewModel.syncDoneEvent.observe(this, MainOpenTimerHandler(this))

        // The premium banner was fetched: show it if it applies.
        viewModel.groupJoinEvent.observe(this, MainPremiumBannerObserver(this))

        // The overlay shows while a deep-link action (join, follow, friend, promo) runs.
        viewModel.profile.observe(this) { result ->
            binding.includedBinding?.overlay?.isVisible = result is NetworkResult.Loading
        }

        viewModel.navigateEvent.observe(this, GroupJoinedHandler(this))

        viewModel.messageEvent.observe(this, RedeemResultHandler(this))

        viewModel.timerEvent.observe(this, FollowResultHandler(this))

        viewModel.tagEvent.observe(this, FriendConnectedListener(this))

        // Deep-link values stored by LaunchActivity; each handler acts on a non-empty value.
        BranchFlags.asLiveData(BranchFlags::clickedPromoLink).observe(this, MainFlagHandler(this))

        BranchFlags.asLiveData(BranchFlags::groupCodeJoin).observe(this, MainTextObserver(this))

        BranchFlags.asLiveData(BranchFlags::followUsername).observe(this, MainTagSelectHandler(this))

        BranchFlags.asLiveData(BranchFlags::friendUsername).observe(this, MainTagRemoveHandler(this))

        // Keeps the stats badge in step with later changes to the stored count.
        UserInfo.asLiveData(UserInfo::activityNotificationCount).observe(this) { count ->
            binding.bottomNavigation.getOrCreateBadge(R.id.navigation_stats).isVisible = count > 0
        }

        // Also runs when the activity is recreated, because the original launch intent is kept.
        if (intent?.extras != null) {
            viewModel.handleShortcutIntent(intent.extras!!)
        }

        // The capability is required, while the two transport types are alternatives: a Wi-Fi or a
        // cellular network with internet access matches.
        val builder = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)

        val connectivityManager = getSystemService(ConnectivityManager::class.java)
        connectivityManager.requestNetwork(builder.build(), networkCallback)
        // Released at destroy; MainBaseActivity's onDestroy is final.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = connectivityManager.unregisterNetworkCallback(networkCallback)
        })

        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }
    }

    /**
     * A later intent delivered to the existing instance arrives here; only its extras are handled,
     * and getIntent still returns the first one.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.extras != null) viewModel.handleShortcutIntent(intent.extras!!)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only after a network comes back.
        viewModel.refreshSessions()

        // An active, finished timer and one waiting for upload take the same path: the summary
        // dialog (errorEvent). A finished timer also counts as abandoned when it was last seen at a
        // time above zero. An unfinished active timer reopens the timer screen instead. Pending
        // deep-link values are applied by the BranchFlags observers set in onCreate.
        if (CurrentTimer.isActive) {
            if (CurrentTimer.isFinished) {
                if (CurrentTimer.lastSeen > 0) {
                    Analytics.trackEndTimer("abandoned")
                }

                // The activity is already started in onResume, so the errorEvent observer receives
                // this value at once.
                viewModel.errorEvent.value = true
            } else {
                viewModel.loginEvent.value = true
            }
        } else if (CurrentTimer.waitingForUpload) {
            viewModel.errorEvent.value = true
        } else {
            // No session is running (it ended and was saved): its sounds stop too.
            StopMediaServiceLambda(this)(true)
            // Marks stats for reloading since a session may have ended while away.
            UserInfo.refreshStats = true
        }

        if (UserInfo.jumpToStats) {
            // Cleared before switching tabs so the jump happens once; selecting the item navigates
            // through the controller linked in onCreate.
            UserInfo.jumpToStats = false
            binding.bottomNavigation.selectedItemId = R.id.navigation_stats
        }

        // returning from the overlay or stats permission screens
        if (UserInfo.returningFromOverlayStats) {
            // Each flag is cleared only on its own branch: if both are set, the enable-stats flag
            // stays true and triggers the same check on the next resume.
            UserInfo.returningFromOverlayStats = false
            checkOverlayPermissions()
        } else if (UserInfo.returningFromEnableStats) {
            UserInfo.returningFromEnableStats = false
            checkOverlayPermissions()
        }

        if (CurrentTimer.discarded) {
            CurrentTimer.discarded = false

            // Themed wrapper so the snackbar takes the Base style rather than the activity theme.
            val context = ContextThemeWrapper(this, R.style.Base)

            val snackbar =
                Snackbar.make(context, binding.layout, "Session discarded", Snackbar.LENGTH_SHORT)

            val params = snackbar.view.layoutParams as FrameLayout.LayoutParams
            // Places the snackbar at top centre, 80 dp down, only as wide as its text.
            params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            params.topMargin = 80.dpToPx()
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT

            snackbar.view.layoutParams = params
            snackbar.show()

            // A discarded session changes the stats, so they are marked for reloading.
            UserInfo.refreshStats = true
        }

        // Called last, after the timer state above has been acted on.
        viewModel.restartTimerSync()
    }

    fun checkOverlayPermissions() {
        // `and` evaluates both permission checks; the dialog appears only when overlay and
        // usage-stats access are both granted, otherwise the stored timer is reset.
        if (Settings.canDrawOverlays(this) and FullLockService.hasUsageStatsPermission(this)) {
            AppUtils.showAlertDialog(
                activity = this,
                title = getString(R.string.stats),
                message  = getString(R.string.block_stats_off),
                positiveButtonText = getString(R.string.handle_individually),
                negativeButtonText = getString(R.string.block_stats_keep_tracking),
                listener = DialogConfirmClickListener(this)
            )
        } else {
            CurrentTimer.resetTimer()
        }
    }

    fun fetchCustomerInfo() {
        // The first handler receives a RevenueCat error and the second the fetched customer info.
        Purchases.sharedInstance.getCustomerInfoWith(PremiumBannerHandler2(this), MainPremiumBannerHandler(this))
    }
}
