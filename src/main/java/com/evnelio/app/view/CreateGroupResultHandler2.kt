/*
 * Handles the result of a create-group network call: on success it records the new group's code in
 * UserInfo and closes the activity, and on error it shows a short snackbar. Other result types do
 * nothing.
 */
package com.evnelio.app.view

import com.evnelio.app.R
import com.evnelio.app.model.FullCommunityGroupResult
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.storage.UserInfo
import com.google.android.material.snackbar.Snackbar

internal class CreateGroupResultHandler2(private  val activity: FLPCreateGroupActivity) : (NetworkResult<*>) -> Unit {
    override fun invoke(result: NetworkResult<*>) {
        when (result){
            is NetworkResult.Success -> {
                // The cast is unchecked, so a Success whose data is another non-null type throws
                // here.
                UserInfo.joinedGroup((result.data as FullCommunityGroupResult?)?.groupCode ?: "123")
                activity.finish()
            }
            is NetworkResult.Error -> {
                Snackbar.make(activity.binding.root, activity.getString(R.string.create_group_failed), Snackbar.LENGTH_SHORT).show()
            }
            else -> {}
        }
    }
}
