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
     * Set in onCreateView and nulled in onDestroyView. Every binding!! below needs the view to
     * exist, or it throws.
     */
    var binding: ActivityFeedBinding? = null
    val viewModel: ActivityFeedViewModel by viewModels()

    // Switches between the search views and the regular feed header views
    fun setSearchMode(searchMode: Boolean) {
        // Leaving search resets the view model's search state before the header views are shown
        // again.
        if (!searchMode) {
            viewModel.emptyFeedAllowed = false
            viewModel.clearSearch()
            hideKeyboard()
            // Setting the text fires the TextWatcher, so filterSearch runs again after
            // clearSearch, with the emptied field.
            binding!!.searchEditText.setText(null)
        }
        // Search views and header views are always toggled as opposite sets.
        binding!!.stopSearch.visibility = if (searchMode) View.VISIBLE else View.GONE
        binding!!.searchSwipeRefresh.visibility = if (searchMode) View.VISIBLE else View.GONE
        binding!!.evnelioLabel.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.communityHeaderLabel.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.backgroundCenter.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.allActivityButton.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.yourActivityButton.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.headerButtonView.visibility = if (searchMode) View.GONE else View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityFeedBinding.inflate(inflater, container, false)
        // Layout bindings update with this fragment's lifecycle, not viewLifecycleOwner.
        binding!!.lifecycleOwner = this
        binding!!.activityFeedViewModel = viewModel

        binding!!.historyRefresh.setOnRefreshListener {
            viewModel.refreshHistoryActivities(true)
        }
        binding!!.feedRefresh.setOnRefreshListener {
            viewModel.refreshSearch()
        }
        // Unlike historyRefresh, this refresh passes false.
        binding!!.searchSwipeRefresh.setOnRefreshListener { viewModel.refreshHistoryActivities(false) }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Re-read on resume as well as through the observer in onViewCreated, so the badge is
        // right on return.
        binding!!.activityBadgeView.visibility =
            if (UserInfo.activityNotificationCount > 0) View.VISIBLE else View.GONE
        viewModel.applyActivityUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.feedLoadStateLive.observe(viewLifecycleOwner) { feedState: MutableList<Boolean> ->
            feedState[1]
        }
        viewModel.searchLoadStateLive.observe(viewLifecycleOwner) { loaded: Boolean? ->
            if (loaded!!) {
                AppUtils.animDownFade(binding!!.refreshingText)
            }
        }
        viewModel.refreshStateLive.observe(viewLifecycleOwner) { selectedState: Boolean ->
            if (!selectedState) {
                AppUtils.animDownFade(binding!!.refreshingText)
            }
        }
        viewModel.openProfileEvent.observe(viewLifecycleOwner) { uid: String? ->
            ViewController.instance.openProfile(
                uid,
                false,
                false
            )
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            ViewController.instance.showSnackbar(
                getString(R.string.activity_load_error)
            )
        }
        viewModel.deleteSessionEvent.observe(viewLifecycleOwner) { sessions: MutableList<Session?>? ->
            val dialog = EvnelioBaseDialog(requireContext())
            dialog.body = R.string.delete_session_prompt
            dialog.primaryText = R.string.delete_one
            dialog.primaryAction = FunctionCallback { ViewController.instance.getView(MainScreen::class.java).setSelectedMainTab(
                EvnelioTab.MY_ACTIVITY
            ) }
            dialog.negativeText = R.string.delete_many
            dialog.negativeAction = FunctionCallback { ViewController.instance.getView(MainScreen::class.java).setSelectedMainTab(
                EvnelioTab.MY_ACTIVITY
            ) }
            dialog.show()
        }
        viewModel.blockUserEvent.observe(viewLifecycleOwner) { openThread(it, THREAD_BLOCK_USER) }
        viewModel.unfollowEvent.observe(viewLifecycleOwner) { openThread(it, THREAD_UNFOLLOW) }
        viewModel.followEvent.observe(viewLifecycleOwner) { openProfile(it) }
        viewModel.likeEvent.observe(viewLifecycleOwner) {
            getString(R.string.you_liked_this)
        }
        viewModel.commentEvent.observe(viewLifecycleOwner) { openThread(it, THREAD_COMMENT) }
        viewModel.shareEvent.observe(viewLifecycleOwner) { message: String -> Utils.shareImage(null, message) }
        binding!!.allActivityButton.setOnClickListener {
            // Changing the filter mode always reloads the history with true, as a pull-to-refresh
            // does.
            viewModel.activityFilterMode = FILTER_FRIENDS
            viewModel.refreshHistoryActivities(true)
        }
        binding!!.yourActivityButton.setOnClickListener {
            viewModel.activityFilterMode = FILTER_NORMAL
            viewModel.refreshHistoryActivities(true)
        }
        binding!!.rootLayout.setOnClickListener { v -> setSearchMode(true) }
        binding!!.backButton.setOnClickListener { setSearchMode(false) }
        // Focus only enters search mode. Leaving it is done by the back button, stop button or
        // Delete key.
        binding!!.searchEditText.onFocusChangeListener =
            OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    setSearchMode(true)
                }
            }
        binding!!.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.filterSearch(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        binding!!.stopSearch.setOnClickListener { v -> setSearchMode(false) }
        // The Delete key on an empty field leaves search mode. Returning false leaves the key
        // event unconsumed, so the EditText still handles it.
        binding!!.searchEditText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL
                && binding!!.searchEditText.length() == 0
            ) {
                setSearchMode(false)
            }
            false
        }
        binding!!.secondaryRecycler.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only checked once scrolling stops. loadMore gets true only when the offset
                // equals the range minus one; for a range of 2000, only an offset of 1999 gives
                // true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val offset: Int = binding!!.secondaryRecycler.computeVerticalScrollOffset()
                    val bottom: Int = binding!!.secondaryRecycler.computeVerticalScrollRange() - 1
                    val scroll = offset == bottom
                    viewModel.loadMore(scroll)
                }
            }
        })
        UserInfo.asLiveData(UserInfo::activityNotificationCount).observe(viewLifecycleOwner) { count: Int ->
            binding!!.activityBadgeView.visibility =
                if (count > 0) View.VISIBLE else View.GONE
        }
        // Only a true value triggers a refresh; false is ignored.
        UserInfo.asLiveData(UserInfo::refreshActivityFeed).observe(viewLifecycleOwner) { value: Boolean ->
            if (value) {
                viewModel.refresh(true)
            }
        }
    }

    fun hideKeyboard() {
        // Clearing focus cannot re-enter search mode, because the focus listener acts only when
        // focus is gained.
        binding!!.searchEditText.clearFocus()
        // With no context, when the fragment is detached, the keyboard call is skipped but focus
        // is still cleared.
        context?.apply {
            AppUtils.hideKeyboard(this, binding!!.searchEditText)
        }
    }

}
