package com.evnelio.app.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.UserSession
import com.evnelio.app.data.remote.ServiceLocator
import com.evnelio.app.data.remote.services.GroupApi
import com.evnelio.app.model.LeaderboardItem
import com.evnelio.app.network.Models
import com.evnelio.app.util.AppUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * The leaderboard tab of the group screen: the group's leaderboard members ranked by time for
 * [timeframe]. Each load is also posted as a UserSession.LeaderboardEntry, whose rank is the days
 * in the range (the daily goal multiplier) and whose name is the goal label, for the header stats.
 */
class LeaderboardFragment : Fragment() {

    var adapter: LeaderboardAdapter? = null
    /** Set when a refresh was asked for before the list existed; the list loads once it does. */
    var pendingRefresh = false
    var timeframe: UserSession.StatsRange = UserSession.StatsRange.thisWeek
    /** How much of the app bar still shows over the list, in pixels. */
    var bottomMargin = 0

    private var list: RecyclerView? = null
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val recycler = RecyclerView(requireContext())
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.clipToPadding = false
        if (adapter == null) adapter = LeaderboardAdapter()
        recycler.adapter = adapter
        list = recycler
        return recycler
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pendingRefresh = false
        refresh()
    }

    /** Keeps the last rows clear of the part of the app bar that still shows. */
    fun updateHighlightPosition() {
        list?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottomMargin) }
    }

    fun refresh() {
        val groupCode = arguments?.getString(ARG_GROUP_CODE)
        if (list == null || groupCode == null) {
            pendingRefresh = true
            return
        }
        val (type, days, label) = when (timeframe) {
            UserSession.StatsRange.thisWeek -> Triple("week", 7, "Weekly Goal")
            UserSession.StatsRange.thisMonth -> Triple("month", 30, "Monthly Goal")
            else -> Triple("alltime", 1, "Daily Goal")
        }
        disposables.add(ServiceLocator.createService(GroupApi::class.java, true).getLeaderboard(groupCode, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                adapter?.setItems(response.leaderboard)
                // The header sums scores as minutes.
                val result = Models.GetLeaderboardResult()
                for (item in response.leaderboard) {
                    result.LeaderBoard.add(Models.LeaderboardItem().apply { Score = item.time / 60 })
                }
                EventBus.getDefault().post(UserSession.LeaderboardEntry(result, days, label))
            }, {
                EventBus.getDefault().post(UserSession.LeaderboardEntry(null, days, label))
            }))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        list = null
    }

    /** One row per member: rank, name and time ("1. Ann 2h 5m"). */
    class LeaderboardAdapter : RecyclerView.Adapter<LeaderboardAdapter.Row>() {
        /** Class groups rank by class time; the rows read the same. */
        var classGroup = false
        private val items = ArrayList<LeaderboardItem>()

        fun setItems(newItems: List<LeaderboardItem>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        class Row(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
            val text = TextView(parent.context)
            text.setPadding(32, 16, 32, 16)
            return Row(text)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = items[position]
            holder.text.text = "${position + 1}. ${item.name} ${AppUtils.formatDuration(item.time, true)}"
        }
    }

    companion object {
        private const val ARG_GROUP_CODE = "groupCode"

        fun newInstance(groupCode: String?): LeaderboardFragment {
            val fragment = LeaderboardFragment()
            fragment.arguments = Bundle().apply { putString(ARG_GROUP_CODE, groupCode) }
            return fragment
        }
    }
}
