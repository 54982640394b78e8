package com.evnelio.app.activities.groupdetails.viewmodel

import com.evnelio.app.network.models.GroupResponse

/** Told the group that GroupsViewModel.loadGroup read from the server. */
interface GroupResponseListener {
    fun onGroupResponse(response: GroupResponse)
}
