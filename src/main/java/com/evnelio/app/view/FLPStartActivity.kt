/*
 * Shows an onboarding screen with a five-page pager, a matching slide indicator, sign-up and login
 * buttons, and a timer that auto-advances the slides. onCreate builds the binding, the pager and
 * the indicator. The page callback forwards scroll events to the indicator and stops the timer
 * when the user drags. onResume starts a fresh timer and onPause cancels it, so the timer runs
 * only while the screen is resumed.
 */
package com.evnelio.app.view

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager2.widget.ViewPager2
import app.databinding.AbstractOnboardingPagerBinding
import com.evnelio.app.R
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.UiHelpers
import com.evnelio.app.util.applyInsetsListener
import com.evnelio.app.viewmodel.StartScreenViewModel
import adapter.OnboardingPagerAdapter
import java.util.Timer

class FLPStartActivity: AppCompatBaseActivity() {

    /**
     * Created lazily on first access, which is the setViewModel call in onCreate. It is scoped to
     * this activity's store and uses the default factory and extras.
     */
    val viewModel by ViewModelLazy(
        StartScreenViewModel::class,
        ViewModelStoreProvider(this),
        ActivityFactoryProvider(this),
        CreationExtrasProvider(null, this)
    )
    lateinit var binding: AbstractOnboardingPagerBinding
    var autoScrollTimer: Timer? = null
    /**
     * Shared by the pager adapter and the indicator's pageSize, so both agree on the number of
     * slides.
     */
    val pageCount = 5
    /**
     * Used as both the first delay and the period: the first tick comes 4000 ms after resume, then
     * one every 4000 ms.
     */
    val slideIntervalMillis = 4000L

    companion object {
        const val START_PAGE = 0
    }

    val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // A manual drag stops auto-scrolling for the rest of this resumed period; only the
            // next onResume schedules a new timer.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                autoScrollTimer?.cancel()
                autoScrollTimer?.purge()
                Analytics.trackSwipeCarousel(false)
            }
        }
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
        override fun onPageSelected(position: Int) {
            binding.indicator.onPageSelected(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_start, null, false)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setContentView(binding.root)
        binding.root.applyInsetsListener(80)
        UiHelpers.setStatusBarColor(this, R.color.bgPrimary)
        // Deletes the local database file each time the activity is created, including recreation
        // after a configuration change.
        deleteDatabase("evnelio.db")
        binding.backButton.setOnClickListener(SignUpClickListener(this))
        binding.nextButton.setOnClickListener(LoginClickListener(this))
        val viewPager = binding.pager
        val pagerAdapter = OnboardingPagerAdapter(this, pageCount)
        viewPager.adapter = pagerAdapter
        viewPager.offscreenPageLimit = 1
        viewPager.registerOnPageChangeCallback(pageChangeListener)
        // indicator setup
        val normalIndicatorColor = getColor(R.color.bgButton)
        val checkedIndicatorColor = getColor(R.color.bgLink)
        val indicatorSize = binding.indicator.resources.getDimension(R.dimen.size8)
        binding.indicator.mIndicatorOptions.apply {
            normalSliderColor = normalIndicatorColor
            checkedSliderColor = checkedIndicatorColor
            sliderHeight = indicatorSize
            normalSliderWidth = indicatorSize
            checkedSliderWidth = indicatorSize
            slideMode = 5
            indicatorStyle = 0
            pageSize = pageCount
        }
        // Called after all options are assigned so the indicator takes them up.
        binding.indicator.notifyDataChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback reads binding, so it is detached from the pager when the activity is
        // destroyed.
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    override fun onPause() {
        super.onPause()
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
    }

    override fun onResume() {
        super.onResume()
        // A cancelled Timer cannot be rescheduled, so any old one is cancelled and a new one is
        // created on each resume.
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = Timer()
        autoScrollTimer!!.scheduleAtFixedRate(
            StartTimerTask(this),
            slideIntervalMillis,
            slideIntervalMillis
        )
    }
}
