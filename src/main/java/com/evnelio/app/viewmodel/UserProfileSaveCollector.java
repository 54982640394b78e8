/*
 * Shared stateless collector that copies a fetched UserProfile into UserInfo. On a Success with
 * data it writes the profile username, avatar id, avatar color and country code as one bulk edit.
 * Any other result is ignored.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.UserProfile;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.UserInfo;

import kotlin.coroutines.Continuation;

final class UserProfileSaveCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public static final UserProfileSaveCollector INSTANCE = new UserProfileSaveCollector<>();

    public UserProfileSaveCollector() {
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult it = (NetworkResult) obj;
        if ((it instanceof NetworkResult.Success) && it.getData() != null) {
            UserInfo companion = UserInfo.INSTANCE;
            companion.beginBulkEdit();
            // If any setter throws, the edit is cancelled and the exception rethrown before the
            // blocking commit is reached.
            try {
                companion.setProfileUsername(((UserProfile) it.getData()).getProfileUsername());
                companion.setAvatarID(((UserProfile) it.getData()).getAvatarId());
                companion.setAvatarColor(((UserProfile) it.getData()).getAvatarColor());
                companion.setCountryCode(((UserProfile) it.getData()).getCountryCode());
            } catch (Exception e) {
                companion.cancelBulkEdit();
                throw e;
            }
            companion.blockingCommitBulkEdit();
        }
        return kotlin.Unit.INSTANCE;
    }
}
