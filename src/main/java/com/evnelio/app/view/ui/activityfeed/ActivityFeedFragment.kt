/*
 * Runs the activity feed screen. It inflates a data-bound layout tied to ActivityFeedViewModel,
 * then wires refresh, click, focus, text, key and scroll listeners, and observes view-model
 * LiveData and two UserInfo preferences. Every listener and observer is built with the fragment
 * itself, so it can reach back into binding, viewModel, setSearchMode and hideKeyboard. The
 * binding exists only between onCreateView and onDestroyView. onResume resyncs the badge and
 * applies activity updates each time the screen returns.
 */
package com.evnelio.app.view.ui.activityfeed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import com.chibatching.kotpref.livedata.asLiveData
import com.evnelio.app.R
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.viewmodel.ActivityFeedViewModel
import app.databinding.ActivityFeedBinding

class ActivityFeedFragment : HiltActivityFeedFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView, and every member dereferences it with
     * !!, so calling them outside that window throws NullPointerException.
     */
    var binding: ActivityFeedBinding? = null
    /**
     * Scoped to the fragment through viewModels(), so it outlives view recreation while binding
     * does not.
     */
    val viewModel: ActivityFeedViewModel by viewModels()

    // Switches between the search views and the regular feed header views
    fun setSearchMode(searchMode: Boolean) {
        // Leaving search resets the view model first, then drops the keyboard, then empties the
        // field. The visibility toggles below run for both directions.
        if (!searchMode) {
            viewModel.emptyFeedAllowed = false
            viewModel.clearSearch()
            hideKeyboard()
            // Setting the text fires the search watcher, which clears the search again for the
            // emptied field.
            binding!!.searchInput.setText(null)
        }
        // The two groups are mirror images: for example, setSearchMode(true) makes backButton and
        // listRefresh VISIBLE and hides the title, avatar, spacer, action, submit and header
        // views.
        binding!!.backButton.visibility = if (searchMode) View.VISIBLE else View.GONE
        binding!!.listRefresh.visibility = if (searchMode) View.VISIBLE else View.GONE
        binding!!.titleText.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.avatarImage.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.centerSpacer.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.actionButton.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.submitButton.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.headerLayout.visibility = if (searchMode) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityFeedBinding.inflate(inflater, container, false)
        // The lifecycle owner lets LiveData expressions in the layout update the views; it is set
        // before the root is handed back.
        binding!!.lifecycleOwner = this
        binding!!.setActivityFeedViewModel(viewModel)

        // Each swipe-refresh layout gets its own listener instance holding this fragment.
        binding!!.historyRefresh.setOnRefreshListener(FeedRefreshListener(this))
        binding!!.feedRefresh.setOnRefreshListener(FeedRefreshListener2(this))
        // Unlike the feed refreshes, this refresh reruns the search.
        binding!!.listRefresh.setOnRefreshListener(FeedReloadListener(this))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference after super lets the destroyed view hierarchy be released while
        // the fragment and viewModel stay alive.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Only a count above zero shows the badge; zero or a negative count hides it.
        binding!!.activityBadgeView.visibility =
            if (UserInfo.activityNotificationCount > 0) View.VISIBLE else View.GONE
        viewModel.applyActivityUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner detaches every observer at onDestroyView, the same
        // point where binding becomes null.
        viewModel.feedLoadStateLive.observe(viewLifecycleOwner, RefreshIndicatorUpdater(this))
        viewModel.searchLoadStateLive.observe(viewLifecycleOwner, FeedOverlayVisibility(this))
        viewModel.showFollowingFeed.observe(viewLifecycleOwner, TabSelectionUpdater(this))
        viewModel.openProfileEvent.observe(viewLifecycleOwner, ActivityFeedItemsBuilder(this))
        viewModel.errorEvent.observe(viewLifecycleOwner, ActivityMenuHandler(this))
        viewModel.deleteSessionEvent.observe(viewLifecycleOwner, ActivityOptionsHandler(this))
        viewModel.blockUserEvent.observe(viewLifecycleOwner, OpenActivityThreadHandler(this))
        viewModel.unfollowEvent.observe(viewLifecycleOwner, OpenProfileHandler(this))
        viewModel.followEvent.observe(viewLifecycleOwner, ReportSubmittedHandler(this))
        viewModel.likeEvent.observe(viewLifecycleOwner, ShowFeedMessageSnackbar(this))
        viewModel.commentEvent.observe(viewLifecycleOwner, ShowBlockSuccessDialog(this))
        viewModel.shareEvent.observe(viewLifecycleOwner, ShowFeedSnackbar(this))
        binding!!.actionButton.setOnClickListener(AllActivityTabListener(this))
        binding!!.submitButton.setOnClickListener(YourActivityTabListener(this))
        binding!!.filterButton.setOnClickListener(FriendsListClickListener(this))
        binding!!.notificationsButton.setOnClickListener(NotificationsClickListener(this))
        // Focus only enters search mode. Leaving it is done by the back button or the Back key.
        binding!!.searchInput.onFocusChangeListener = SearchFocusListener(this)
        binding!!.searchInput.addTextChangedListener(ActivityFeedSearchWatcher(this))
        binding!!.backButton.setOnClickListener(SearchCancelClickListener(this))
        binding!!.searchInput.setOnKeyListener(SearchKeyListener(this))
        // Both recyclers get separate instances of the same scroll listener class.
        binding!!.secondaryRecycler.addOnScrollListener(ActivityFeedScrollListener(this))
        binding!!.feedRecycler.addOnScrollListener(ActivityFeedScrollListener(this))
        // asLiveData turns the Kotpref property into LiveData, so a change to the stored count
        // reaches the observer while the view is alive.
        UserInfo.asLiveData(UserInfo::activityNotificationCount).observe(viewLifecycleOwner, ActivityBadgeVisibility(this))
        // Only a true value applies the pending updates; false is ignored.
        UserInfo.asLiveData(UserInfo::refreshActivityFeed).observe(viewLifecycleOwner, RefreshOnTrueHandler(this))
    }

    fun hideKeyboard() {
        binding!!.searchInput.clearFocus()
        // When the fragment has no context, focus is still cleared but the keyboard call is
        // skipped.
        context?.apply {
            AppUtils.hideKeyboard(this, binding!!.searchInput)
        }
    }

}
