/*
 * Posts the tapped group's code and name as a Pair to dialogEvents.
 */
package com.evnelio.app.viewmodel

class CommunityPairHandler(private val viewModel: CommunityViewModel) :
    Function1<GroupItem, Unit> {
    override fun invoke(it: GroupItem) {
        viewModel.dialogEvents.value =
            Pair(it.groupCode, it.groupName)
    }
}
