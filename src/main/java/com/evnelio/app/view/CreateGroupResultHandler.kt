/*
 * Reacts to the group submission result. On success it records the joined group code and closes
 * the activity, and on error it shows a short snackbar. Any other result, such as loading, is
 * ignored.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import com.evnelio.app.model.FullCommunityGroupResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.google.android.material.snackbar.Snackbar

internal class CreateGroupResultHandler(private val activity: FLPCreateGroupActivity) : (NetworkResult<*>) -> Unit {
    override fun invoke(result: NetworkResult<*>) {
        if (result is NetworkResult.Success) {
            // If the data or its group code is null, the literal fallback code is recorded instead
            // of a server value.
            UserInfo.joinedGroup((result.data as FullCommunityGroupResult?)?.groupCode ?: "123")
            activity.finish()
        } else if (result is NetworkResult.Error) {
            Snackbar.make(activity.binding.root, activity.getString(R.string.an_unknown_error_occurred), Snackbar.LENGTH_SHORT).show()
        }
    }
}
