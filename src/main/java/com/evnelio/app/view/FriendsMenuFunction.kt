package com.evnelio.app.view

import androidx.appcompat.app.AlertDialog
import com.evnelio.app.viewmodel.FriendsMenuData

/**
 * Renders the per-friend "Manage Follow" `AlertDialog`. The "Remove as follower" option is only
 * listed when the friend has a follower id.
 */
internal class FriendsMenuFunction(private val friendsListActivity: FLPFriendsListActivity) :
    (FriendsMenuData) -> Unit {
    /**
     * Builds and shows the dialog with options appropriate to the current follow state.
     *
     * @param menuData bundled state for the friend the menu was bound to.
     */
    override fun invoke(menuData: FriendsMenuData) {
        AlertDialog.Builder(friendsListActivity).apply {
            setTitle("Manage Follow")
            // Order matters: FriendsMenuClickListener maps positions 0 and 1 to unfollow and
            // block.
            val options = arrayListOf<CharSequence>(
                "Unfollow user",
                "Block user",
            )

            // "Remove as follower" needs the friend's follower id.
            if (menuData.followerId != null) {
                // This is appended last so it takes index 2, which the click listener maps to
                // removing the follower. A null id leaves two options.
                options.add("Remove as follower")
            }

            setItems(options.toTypedArray(), FriendsMenuClickListener(friendsListActivity, menuData))
            create().show()
        }
    }
}
