/*
 * Builds and shows a "Manage Follow" dialog. Its choices depend on which relation ids the
 * FriendsMenuData holds, and each tap goes to FriendsMenuClickListener2.
 */
package com.evnelio.app.view

import com.evnelio.app.viewmodel.FriendsMenuData
import com.google.android.material.dialog.MaterialAlertDialogBuilder

internal class FriendsMenuAction(private val activity: FLPFriendsListActivity) : (FriendsMenuData) -> Unit {
    override fun invoke(menuData: FriendsMenuData) {
        MaterialAlertDialogBuilder(activity).apply {
            setTitle("Manage Follow")
            val items = mutableListOf<String>()
            if (menuData.followingId != null) {
                items.add("Unfollow user")
            } else {
                items.add("Follow back")
            }
            items.add("Block user")
            if (menuData.followerId != null) {
                items.add("Remove as follower")
            }

            // The listener gets a position in this list, and the list changes with the data. For
            // example, a null followingId with a set followerId gives Follow back, Block user,
            // Remove as follower.
            setItems(items.toTypedArray(), FriendsMenuClickListener2(menuData, activity))
        }.create().show()
    }
}
