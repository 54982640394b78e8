/*
 * Runs the community screen. It inflates a data-bound layout and fits a grid list to as many
 * fixed-width columns as the measured width allows. It hands refresh, click, focus, key, scroll
 * and view-model events to listener classes that each receive this fragment. The binding exists
 * only from onCreateView to onDestroyView, and every binding!! call relies on running inside that
 * span. Search mode swaps the header views for the cancel button and swipeRefresh, and enables the
 * back callback. onResume registers that callback and onPause removes it.
 */
package com.evnelio.app.view.ui.community

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chibatching.kotpref.livedata.asLiveData
import com.evnelio.app.R
import com.evnelio.app.model.storage.UserInfo
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.dpToPx
import com.evnelio.app.view.FLPGroupActivity
import com.evnelio.app.viewmodel.CommunityViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CommunityBinding
import kotlin.math.min

@AndroidEntryPoint
class CommunityFragment : HiltCommunityFragment() {

    val viewModel: CommunityViewModel by viewModels()
    var binding: CommunityBinding? = null

    companion object {
        /**
         * All three are pixel values converted from dp, so grid arithmetic below is done in
         * pixels.
         */
        val gridSpacing = 24.dpToPx()
        val itemWidth = 100.dpToPx()
        val maxItemWidth = 180.dpToPx()

        /**
         * Width needed for n items with one spacing on each outer edge and between neighbours;
         * treating values as dp, 3 columns need 3*100 + 2*24 + 2*24 = 396.
         */
        fun gridWidthForColumns(columns: Int): Int {
            return (columns * itemWidth) + (gridSpacing * 2) + ((columns - 1) * gridSpacing)
        }

        /**
         * Launches the group screen only when the fragment has a context, but clears the stored
         * code and name in either case.
         */
        fun openGroup(fragment: CommunityFragment, code: String?, name: String?) {
            val context = fragment.context
            if (context != null) {
                val intent = Intent(context, FLPGroupActivity::class.java)
                intent.putExtra("intent_key_group_code", code)
                intent.putExtra("intent_key_group_name", name)
                context.startActivity(intent)
            }
            // Both fields are cleared in one bulk edit; on an exception the edit is cancelled and
            // rethrown so no partial write is committed, otherwise it is committed synchronously.
            UserInfo.beginBulkEdit()
            try {
                UserInfo.groupNameToOpen = null
                UserInfo.groupCodeToOpen = null
            } catch (e: Exception) {
                UserInfo.cancelBulkEdit()
                throw e
            }
            UserInfo.blockingCommitBulkEdit()
        }
    }

    /**
     * Focus is cleared even when detached; hiding the keyboard needs a context.
     */
    fun hideKeyboard() {
        binding!!.searchInput.clearFocus()
        val context = getContext()
        if (context != null) {
            AppUtils.hideKeyboard(context, binding!!.searchInput)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_community, container, false)
        binding!!.lifecycleOwner = this

        binding!!.setViewModel(viewModel)
        // Pull-to-refresh does the same reload-and-reset pair that onResume runs when joinedGroups
        // is non-empty.
        binding!!.pullRefresh.setOnRefreshListener {
            viewModel.loadCommunity()
            UserInfo.resetGroupUpdates()
        }
        binding!!.swipeRefresh.setOnRefreshListener(CommunityReloadListener(this))
        binding!!.cardView.setOnClickListener(ProfileSettingsClickListener(this))
        val postList = binding!!.postList
        // Sizing needs a real width, so it runs now only for a list that has already been laid
        // out; otherwise it waits for LayoutChangeListener.
        if (postList.isLaidOut && !postList.isLayoutRequested) {
            // Counts up to the first column count that no longer strictly fits, then steps back
            // one; with a width of 400dp, 4 columns need 520 and fail, giving 3, or 0 if even one
            // column does not fit.
            var columns = 1
            while (postList.width > gridWidthForColumns(columns)) {
                columns++
            }
            columns--

            //now that we know how many columns we can fit, take the actual width we have
            //to get the width we should size columns at
            val colWidth = if (columns > 0) {
                (postList.width - (gridSpacing * 2) - ((columns - 1) * gridSpacing)) / columns
            } else {
                itemWidth
            }

            // GridLayoutManager rejects a span count below 1, so the 0-column case still gets one
            // span.
            columns = columns.coerceAtLeast(1)
            val layoutManager = binding!!.postList.layoutManager
            if (layoutManager is GridLayoutManager) {
                layoutManager.spanCount = columns
                layoutManager.spanSizeLookup = GridSpanSizeLookup(this, columns)
            }
            // Column width is capped at 180dp; the 101 from the example passes unchanged.
            viewModel.defaultTab = min(maxItemWidth, colWidth)
            // Only the first load is started here; pull-to-refresh and onResume trigger later
            // loads.
            if (viewModel.firstLoad) {
                viewModel.loadCommunity()
            }
        } else {
            postList.addOnLayoutChangeListener(LayoutChangeListener(this))
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; any binding!! call before the next
        // onCreateView throws.
        binding = null
    }

    /**
     * Enabled only in search mode, where Back leaves search mode. It is added in
     * onResume and removed in onPause to limit that to the resumed fragment.
     */
    private val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setSearchMode(false)
        }
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        val activity = getActivity()
        if (activity != null) {
            val dispatcher = activity.onBackPressedDispatcher
            dispatcher?.addCallback(backPressedCallback)
        }
        // Joined groups force a full reload; if only leftGroups is non-empty the list is rebuilt
        // without reloading; if both are empty the list is left alone.
        if (!UserInfo.joinedGroups.isEmpty()) {
            viewModel.loadCommunity()
            UserInfo.resetGroupUpdates()
        } else if (!UserInfo.leftGroups.isEmpty()) {
            viewModel.rebuildList()
        }
        viewModel.loadUserAvatar()
        updateProfileBanner()
    }

    override fun onStart() {
        super.onStart()
        updateProfileBanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UserInfo.asLiveData(UserInfo::groupCodeToOpen).observe(viewLifecycleOwner, OpenGroupLambda(this))
        // Every observer is tied to viewLifecycleOwner, so it is detached with the view and
        // registered again for each new view.
        viewModel.messageEventsView.observe(viewLifecycleOwner, GroupSectionsErrorObserver(this))
        viewModel.navigationEventsView.observe(viewLifecycleOwner, SearchGroupsErrorObserver(this))
        viewModel.searchResultsView.observe(viewLifecycleOwner, LoadingObserver(this))
        viewModel.dialogEvents.observe(viewLifecycleOwner, GroupPairObserver(this))
        viewModel.snackbarEvents.observe(viewLifecycleOwner, ScrollToSectionObserver(this))
        viewModel.scrollToTopEvents.observe(viewLifecycleOwner, CreateGroupNavigator(this))
        binding!!.searchInput.onFocusChangeListener = SearchFocusListener(this)
        binding!!.searchInput.addTextChangedListener(CommunitySearchWatcher(this))
        binding!!.sendButton.setOnClickListener(CancelSearchClickListener(this))
        binding!!.searchInput.setOnKeyListener(SearchKeyListener(this))
        binding!!.postList.addOnScrollListener(ScrollListener(this))
        // Both lists get separate instances of the same scroll listener.
        binding!!.commentList.addOnScrollListener(ScrollListener(this))
        binding!!.includedHeader!!.root.setOnClickListener(ProfileSetupClickListener(this))
        // pending lives in the view model, so a recreated view restores the search state.
        setSearchMode(viewModel.pending)
    }

    /**
     * Leaving search resets pending, clears the view model, hides the keyboard and empties the
     * input; entering search does none of this.
     */
    fun setSearchMode(searchMode: Boolean) {
        backPressedCallback.isEnabled = searchMode
        if (!searchMode) {
            viewModel.pending = false
            viewModel.clear()
            hideKeyboard()
            binding!!.searchInput.setText(null)
        }
        // In search mode the title, count, avatar, badge and icon are hidden while sendButton and
        // swipeRefresh are shown; outside it the reverse.
        binding!!.titleText.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.countText.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.avatarView.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.badgeView.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.iconView.visibility = if (searchMode) View.GONE else View.VISIBLE
        binding!!.sendButton.visibility = if (searchMode) View.VISIBLE else View.GONE
        binding!!.swipeRefresh.visibility = if (searchMode) View.VISIBLE else View.GONE
    }

    /**
     * The profile setup header is shown only while no profile username is stored.
     */
    fun updateProfileBanner() {
        binding!!.includedHeader!!.root.visibility =
            if (UserInfo.profileUsername == null) View.VISIBLE else View.GONE
    }
}
