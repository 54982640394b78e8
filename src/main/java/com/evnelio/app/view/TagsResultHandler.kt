/*
 * Maps each tag-loading state onto the manage-tags screen. Loading turns the swipe-refresh spinner
 * on. Success turns it off and hands any data to the tags view model. An error turns it off and
 * shows a snackbar.
 */
package com.evnelio.app.view

import com.evnelio.app.model.AllTagsResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.google.android.material.snackbar.Snackbar

class TagsResultHandler(
    private val activity: FLPManageTagsActivity,
) : ((NetworkResult<AllTagsResult>) -> Unit) {

    override fun invoke(result: NetworkResult<AllTagsResult>) {
        if (result is NetworkResult.Success) {
            activity.binding.swipeRefresh.setRefreshing(false)
            // A success with null data only stops the spinner.
            result.data?.let { tags ->
                activity.tagsViewModel.applyTags(tags)
            }
        } else if (result is NetworkResult.Error) {
            activity.binding.swipeRefresh.setRefreshing(false)
            Snackbar.make(
                activity.binding.rootLayout,
                activity.getString(2131952193),
                -1
            ).show()
        } else if (result is NetworkResult.Loading) {
            activity.binding.swipeRefresh.setRefreshing(true)
        }
    }
}
