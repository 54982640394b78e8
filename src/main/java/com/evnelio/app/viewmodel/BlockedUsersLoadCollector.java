/*
 * Turns a blocked-users result into list rows, after first passing usersResult to
 * LiveDataDefaults.setSuccess. A success with data maps each BlockedUserItem to a UserProfileItem
 * with a display name, avatar resources and a colour. Each row gets a BlockedUsersStateSetter
 * click handler, and the list is published to blockedUsers. Any other result sets hasMore and
 * refreshes the empty states.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.BlockedUserItem;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.util.Avatar;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

final class BlockedUsersLoadCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPBlockedUsersViewModel viewModel;

    @Override
    public final Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;
        FLPBlockedUsersViewModel viewModel = this.viewModel;
        LiveDataDefaults.setSuccess(viewModel.usersResult);
        if (result instanceof NetworkResult.Success && result.getData() != null) {
            ArrayList data = (ArrayList) result.getData();
            ArrayList destination = new ArrayList<>();
            // Each source item yields exactly one row, in the same order.
            for (BlockedUserItem it : (ArrayList<BlockedUserItem>) data) {
                StringBuilder builder = new StringBuilder().append(it.getFirstName());
                String lastName = it.getLastName();
                // Last name is appended only when it is non-null and not blank. There
                // is no separator, e.g. "Ann" and "Lee" give "AnnLee".
                String userName = builder.append(lastName != null && !kotlin.text.StringsKt.isBlank(lastName) ? it.getLastName() : "").toString();
                Avatar userAvatar = Avatar.Companion.findCurrentUserAvatar(it.getAvatar());
                String username = it.getUsername();
                String blockId = it.getBlockId();
                String profileUsername = it.getProfileUsername();
                // profileUsername is used whenever it is non-null; otherwise the built
                // first-plus-last name is used.
                String displayName = profileUsername == null ? userName : profileUsername;
                String avatarColor = it.getAvatarColor();
                // The item's own colour is used; the avatar's colour is the fallback only when it
                // is null.
                if (avatarColor == null) {
                    avatarColor = userAvatar.getColor();
                }

                int avatarRes = userAvatar.getAvatarRes();
                int ringRes = userAvatar.getRingRes();
                UserProfileItem profileItem = new UserProfileItem(username, blockId, displayName, avatarRes, ringRes, avatarColor);
                profileItem.setOnClick(new BlockedUsersStateSetter(viewModel));
                destination.add(profileItem);
            }

            // A new list replaces any previous value, so rows from earlier loads are not kept.
            viewModel.blockedUsers.setValue(destination);
            viewModel.updateEmptyStates();
        } else {
            viewModel.hasMore = true;
            viewModel.updateEmptyStates();
        }

        return kotlin.Unit.INSTANCE;
    }

    public BlockedUsersLoadCollector(FLPBlockedUsersViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
