/*
 * Builds the lock setup screen's horizontal duration picker. A fixed list of second counts gets a
 * trailing -1 spacer entry and is handed to DurationAdapter together with the screen width. The
 * list is shown in a horizontal RecyclerView with a snap helper, and a scroll listener keeps the
 * adapter's selection on the first fully visible item.
 */
package com.evnelio.app.activities.revamp.locksetup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evnelio.app.R
import com.evnelio.app.util.SnapHelperAttacher
import com.evnelio.app.util.screenWidth

class RevampLockSetupActivity : AppCompatActivity() {
    val durations: ArrayList<Int> by lazy { arrayListOf(300, 1800, 3600, 14400, 28800, 43200) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_revamp_lock_setup)
        setupDurationList()
    }
    private fun setupDurationList(){
        val linearLayoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            // The appended entry is the one DurationAdapter renders as a spacer instead of as a
            // duration.
            durations.add(-1)
        val adapter = DurationAdapter(durations, this.screenWidth)
        val listViewId=R.id.recDuration
        findViewById<RecyclerView>(listViewId).layoutManager=linearLayoutManager

        findViewById<RecyclerView>(listViewId).adapter=adapter          // horizontal list for the lock picker
        val snapHelper = SnapHelperAttacher()
        snapHelper.attachToRecyclerView(
            findViewById<RecyclerView>(
                listViewId
            )
        )

        findViewById<RecyclerView>(listViewId).addOnScrollListener(
            DurationScrollListener(adapter, linearLayoutManager)

        )
    }


    class DurationScrollListener(private val adapter: DurationAdapter, private val manager:LinearLayoutManager):RecyclerView.OnScrollListener(){

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            // Posting defers the adapter's notifyDataSetChanged until after the scroll callback,
            // because RecyclerView rejects change notifications while it is scrolling or computing
            // a layout.
            recyclerView.post{
                adapter.setSelectedPosition(manager.findFirstCompletelyVisibleItemPosition())
            }
            super.onScrolled(recyclerView, dx, dy)
        }
    }
}
