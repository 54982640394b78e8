/*
 * Starts FLPCreateGroupActivity from the given FLPGroupActivity when called as a Boolean callback.
 */
package com.evnelio.app.view

import android.content.Intent

class CreateGroupNavigation(
    private val activity: FLPGroupActivity,
) : (Boolean) -> Unit {

    override fun invoke(isCreated: Boolean) {
        val intent = Intent(activity, FLPCreateGroupActivity::class.java)
        activity.startActivity(intent)
    }
}
