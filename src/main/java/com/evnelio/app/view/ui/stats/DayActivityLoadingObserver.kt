/*
 * Maps each network state of the day's activity list to the visibility of the progress bar and the
 * history list, so only one of the two shows at a time.
 */
package com.evnelio.app.view.ui.stats

import android.view.View
import com.evnelio.app.model.ActivityRecordResult
import com.evnelio.app.model.source.remote.NetworkResult

// Shows the loading indicator instead of the stats list while the day's activity loads
internal class DayActivityLoadingObserver(private val fragment: StatsFragment) :
    (NetworkResult<ArrayList<ActivityRecordResult>>) -> Unit {
    /**
     * Binding is asserted non-null with !!, so this must only be observed while the fragment's
     * view exists.
     */
    override fun invoke(state: NetworkResult<ArrayList<ActivityRecordResult>>) {
        when (state) {
            is NetworkResult.Success<*> -> {
                fragment.binding!!.progressBar.visibility = View.GONE
                fragment.binding!!.historyList.visibility = View.VISIBLE
            }

            is NetworkResult.Error<*> -> {
                fragment.binding!!.progressBar.visibility = View.GONE
                fragment.binding!!.historyList.visibility = View.VISIBLE
            }

            is NetworkResult.Loading<*> -> {
                fragment.binding!!.progressBar.visibility = View.VISIBLE
                fragment.binding!!.historyList.visibility = View.GONE
            }
        }
    }
}
