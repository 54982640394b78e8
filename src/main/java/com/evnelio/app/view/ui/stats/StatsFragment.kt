/*
 * Shows a statistics screen built around a month calendar and backed by StatsViewModel.
 * onCreateView inflates the data-bound layout and hooks pull-to-refresh to a full stats reload.
 * onViewCreated then attaches observers to the view model's live data and to the refreshStats
 * preference, sets up the calendar and wires the buttons. Tapping a past or current day of the
 * shown month makes it the selected date, updates the labels, rebinds the old and new cells and
 * asks the view model for a summary. The binding is only valid between onCreateView and
 * onDestroyView.
 */
package com.evnelio.app.view.ui.stats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.evnelio.app.R
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.dpToPx
import com.evnelio.app.viewmodel.StatsViewModel
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import app.databinding.OverlayBinding
import app.databinding.StatsBindingBase
import com.chibatching.kotpref.livedata.asLiveData
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

class StatsFragment : BaseHiltFragment() {

    private var _binding: StatsBindingBase? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so every use must happen while
     * the view exists.
     */
    val binding: StatsBindingBase get() = _binding!!
    val viewModel: StatsViewModel by viewModels()
    /**
     * Set to true right after calendarView.setup in onViewCreated and not reset anywhere in this
     * class.
     */
    var calendarInitialized = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stats, container, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        
        binding.refreshLayout.setOnRefreshListener {
            // Reloads from today with both reload and updateTotals set; the spinner is stopped by
            // the totalTimeText observer on Success or Error.
            viewModel.loadStats(LocalDate.now(), reload=true, updateTotals=true)
        }
        // A pull must travel 50 dp, converted to pixels for the screen density, before a refresh
        // starts.
        binding.refreshLayout.setDistanceToTriggerSync(50.dpToPx())
        // monthValue is 1 to 12, so March gives "March"; getMonthName returns an empty string for
        // anything outside that range.
        binding.totalText.text = getMonthName(viewModel.selectedMonth.monthValue)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so the view hierarchy can be collected while the fragment lives
        // on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing, so a later resume does not reload again unless
        // the flag is set once more.
        if (UserInfo.refreshStats) {
            UserInfo.refreshStats = false
            refreshStats()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Example: with a 24 px top inset and 150 px for 50 dp at 3x density, the spinner
            // starts at 24 and ends at 174.
            val indicatorSize = 50.dpToPx()
            val startOffset = insets.top
            // Keep the refresh indicator below the system bars.
            binding.refreshLayout.setProgressViewOffset(false, startOffset, startOffset + indicatorSize)
            // Returning CONSUMED keeps these insets from being passed on to child views.
            WindowInsetsCompat.CONSUMED
        }


        // Success and Error both hide the indicator and stop the refresh spinner, while Loading
        // only shows the indicator and leaves the spinner as it is.
        viewModel.totalTimeText.observe(viewLifecycleOwner) { result ->
            when (result) {
                is NetworkResult.Success -> {
                    binding.loadingIndicator.visibility = View.GONE
                    binding.refreshLayout.isRefreshing = false
                }
                is NetworkResult.Error -> {
                    binding.loadingIndicator.visibility = View.GONE
                    binding.refreshLayout.isRefreshing = false
                }
                is NetworkResult.Loading -> {
                    binding.loadingIndicator.visibility = View.VISIBLE
                }
            }
        }

        viewModel.dayTotalText.observe(viewLifecycleOwner, DayActivityLoadingObserver(this))
        viewModel.dailyTotalsLive.observe(viewLifecycleOwner, ActivityCountObserver(this))
        viewModel.monthSelectedLive.observe(viewLifecycleOwner, MonthSelectedObserver(this))
        viewModel.navigateEvent.observe(viewLifecycleOwner, OpenSessionSummaryAction(this))
        viewModel.refreshEvent.observe(viewLifecycleOwner, RefreshSubscriptionObserver(this))
        // The refreshStats preference is observed as live data, so changes made while the view is
        // alive reach RefreshStatsObserver, not only the check in onResume.
        UserInfo.asLiveData(UserInfo::refreshStats).observe(viewLifecycleOwner, RefreshStatsObserver(this))

        binding.calendarView.dayBinder = CalendarDayBinder(this)

        val currentMonth = YearMonth.now()
        // The calendar spans seventeen months: the sixteen before the current month plus the
        // current one.
        val startMonth = currentMonth.minusMonths(16)
        // The week start follows the device locale, for example Sunday in the United States and
        // Monday in much of Europe.
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        binding.calendarView.setup(startMonth, currentMonth, firstDayOfWeek)
        calendarInitialized = true
        // The calendar opens on the view model's selectedMonth rather than always on the current
        // month.
        binding.calendarView.scrollToMonth(viewModel.selectedMonth)

        val daySelectionFormatter = DateTimeFormatter.ofPattern("MMMM d")
        binding.averageText.text = daySelectionFormatter.format(viewModel.selectedDate)
        binding.calendarView.monthScrollListener = CalendarMonthSelectListener(this)
        binding.filterButton.setOnClickListener {
            // Moves one month ahead of the first visible month; if no month is visible, nothing
            // happens.
            binding.calendarView.findFirstVisibleMonth()?.yearMonth?.let {
                binding.calendarView.smoothScrollToMonth(it.plusMonths(1))
            }
        }
        binding.shareButton.setOnClickListener {
            binding.calendarView.findFirstVisibleMonth()?.yearMonth?.let {
                // Moves one month back in the same way.
                binding.calendarView.smoothScrollToMonth(it.minusMonths(1))
            }
        }

        binding.exportButton.setOnClickListener {
            // Only a success handler is given, so the customer info reaches AddMissedTimeAction
            // only when the fetch succeeds.
            Purchases.sharedInstance.getCustomerInfoWith(onSuccess = AddMissedTimeAction(this))
        }
    }

    inner class DayViewContainer(view: View) : ViewContainer(view) {
        /**
         * lateinit, so it must be assigned before the cell is tapped, or the click handler throws.
         */
        lateinit var day: CalendarDay
        val calendarDayText = OverlayBinding.bind(view).badgeView
        val daySelectionView = OverlayBinding.bind(view).leftFrame
        val dayActiveView = OverlayBinding.bind(view).rightFrame

        init {
            view.setOnClickListener {
                // Only days owned by the displayed month that are today or earlier can be
                // selected; neighbour-month and future days are ignored.
                if (day.owner == DayOwner.THIS_MONTH && !day.date.isAfter(LocalDate.now())) {
                    // Selecting a calendar date
                    viewModel.apply {
                        val prev = selectedDate
                        // Tapping the already selected day sends no analytics event and loads no
                        // summary.
                        if (selectedDate != day.date) {
                            Analytics.track("select calendar date", null)

                            selectedDate = day.date
                            binding.apply {
                                val total = getDayTotal(day.date)
                                updateTotalLabel(total)
                                val daySelectionFormatter = DateTimeFormatter.ofPattern("MMMM d")
                                averageText.text = daySelectionFormatter.format(selectedDate)
                                calendarView.notifyDateChanged(day.date)
                                // Both dates are rebound so the new and the previous cell each
                                // redraw with the moved selection.
                                calendarView.notifyDateChanged(prev)
                            }
                            viewModel.loadSummary(false)
                        }
                    }
                }
            }
        }
    }

    fun refreshStats() {
        // The indicator is shown at once; the totalTimeText observer hides it when a Success or
        // Error arrives.
        binding.loadingIndicator.visibility = View.VISIBLE
        viewModel.loadStats(LocalDate.now(), reload=true, updateTotals=true)
        viewModel.loadSummary(true)
    }

    /**
     * Returns English names whatever the device locale.
     */
    fun getMonthName(month: Int): String {
        return when (month) {
            1 -> "January"
            2 -> "February"
            3 -> "March"
            4 -> "April"
            5 -> "May"
            6 -> "June"
            7 -> "July"
            8 -> "August"
            9 -> "September"
            10 -> "October"
            11 -> "November"
            12 -> "December"
            else -> ""
        }
    }
}
