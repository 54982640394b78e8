/*
 * Shows the view model's data in a grid whose column count follows the swipe-refresh view's width.
 * onCreateView inflates the binding and sizes the grid, either at once or through a one-shot
 * GridLayoutListener, then attaches the LiveData handlers. Handlers that read binding with !!
 * depend on it being set between onCreateView and onDestroyView.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.evnelio.app.util.dpToPx
import com.evnelio.app.viewmodel.FLPTimerFragViewModel
import app.databinding.TimerFragBinding
import kotlin.math.max
import kotlin.math.min

class TimerGridFragment : HiltFragmentBase2() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view.
     */
    var binding: TimerFragBinding? = null
    /**
     * Scoped to the activity, so it is shared with other fragments and outlives this one.
     */
    val viewModel: FLPTimerFragViewModel by activityViewModels()

    companion object {
        // Evaluated once, when the companion object is first used, then reused by this fragment
        // and GridLayoutListener.
        val SPACING = 10.dpToPx()
        val CARD_WIDTH = 80.dpToPx()
        val MAX_COLUMN_WIDTH = 300.dpToPx()

        // Total width taken by the given number of cards, with spacing between and around them.
        fun measureColumnWidth(fragment: TimerGridFragment, columns: Int): Int {
            val spacing = SPACING
            return spacing * 2 + (columns - 1) * spacing + columns * CARD_WIDTH
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with removeObserver in onDestroy, so the shared view model stops following this
        // fragment's lifecycle once the fragment is gone.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding2 = DataBindingUtil.inflate<TimerFragBinding>(inflater, R.layout.fragment_live_room, container, false)
        binding = binding2

        binding2.lifecycleOwner = this
        binding2.setViewModel(viewModel)
        binding2.swipeRefresh.setOnRefreshListener(SwipeRefreshListener2(this))
        // A width is only trustworthy once the view is laid out with no layout pending. Otherwise
        // the same sizing waits for GridLayoutListener.
        if (binding2.swipeRefresh.isLaidOut && !binding2.swipeRefresh.isLayoutRequested) {
            var maxColumns = 1
            // Example with SPACING 10, CARD_WIDTH 80 and width 250. Totals are 100, 190 and 280,
            // so the loop stops at 3, the decrement gives 2 columns, and the card width is (250 −
            // 20 − 10) / 2 = 110.
            while (binding2.swipeRefresh.width > measureColumnWidth(this, maxColumns)) {
                maxColumns++
            }
            maxColumns--
            maxColumns = max(1, maxColumns)
            val cardWidth = if (maxColumns > 0) {
                (binding2.swipeRefresh.width - 2 * SPACING - (maxColumns - 1) * SPACING) / maxColumns
            } else {
                CARD_WIDTH
            }

            if (binding2.recyclerView.layoutManager is GridLayoutManager) {
                (binding2.recyclerView.layoutManager as GridLayoutManager).spanCount = maxColumns
            }
            // The card width is capped at MAX_COLUMN_WIDTH and stored in themeIndex before
            // applyThemeToProfiles runs.
            viewModel.themeIndex = min(MAX_COLUMN_WIDTH, cardWidth)
            viewModel.applyThemeToProfiles()
        } else {
            binding2.swipeRefresh
                .addOnLayoutChangeListener(GridLayoutListener(this))
        }

        // Bind view model
        viewModel.seatCount.observe(viewLifecycleOwner, OverlayVisibilityHandler(this))
        // These observers use viewLifecycleOwner, so they detach when the view is destroyed, even
        // though the view model lives on.
        viewModel.status.observe(viewLifecycleOwner, ProfileRefreshHandler(this))
        viewModel.navigationEvent.observe(viewLifecycleOwner, ProfileOpenLiveRoomHandler(this))
        viewModel.isPausedLive.observe(viewLifecycleOwner, ProfileMyProfileHandler(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, ProfileUnavailableHandler(this))
        viewModel.subtitleText.observe(viewLifecycleOwner, ClockTextColorizer(this))

        return binding2.root
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding while the fragment may still exist, so later binding!! reads
        // throw instead of touching a destroyed view.
        binding = null
    }
}
