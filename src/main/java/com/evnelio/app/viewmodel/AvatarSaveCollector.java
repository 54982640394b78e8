/*
 * Handles the network result of saving an avatar for FLPProfileSetupViewModel. The overlay is
 * hidden first. On success the avatar id and colour are written to ProfileEdits and then to
 * UserInfo, each inside its own bulk edit, and toastEvent is raised. Any other result raises
 * saveFailedEvent instead.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.ProfileEdits;
import com.evnelio.app.model.storage.UserInfo;

import kotlin.coroutines.Continuation;

final class AvatarSaveCollector<T> implements kotlinx.coroutines.flow.FlowCollector {

    public final FLPProfileSetupViewModel viewModel;
    public final String avatarId;
    public final String avatarColor;

    public AvatarSaveCollector(FLPProfileSetupViewModel viewModel, String avatarId, String avatarColor) {
        this.viewModel = viewModel;
        this.avatarId = avatarId;
        this.avatarColor = avatarColor;
    }

    @Override
    public final Object emit(Object obj, Continuation completion) {
        NetworkResult it = (NetworkResult) obj;
        String color = this.avatarColor;
        String id = this.avatarId;
        // Hiding the overlay before branching clears it on both success and failure.
        this.viewModel.showOverlay.setValue(Boolean.FALSE);
        if (it instanceof NetworkResult.Success) {
            ProfileEdits profileEdits = ProfileEdits.INSTANCE;
            // If a setter throws, the bulk edit is cancelled and the exception rethrown, so the
            // commit is reached only when both setters return.
            profileEdits.beginBulkEdit();
            try {
                profileEdits.setAvatarID(id);
                profileEdits.setAvatarColor(color);
            } catch (Exception e) {
                profileEdits.cancelBulkEdit();
                throw e;
            }
            profileEdits.blockingCommitBulkEdit();
            // UserInfo is written only after ProfileEdits has been committed, so a throw in this
            // second block leaves the first commit in place.
            UserInfo userInfo = UserInfo.INSTANCE;
            userInfo.beginBulkEdit();
            try {
                userInfo.setAvatarID(id);
                userInfo.setAvatarColor(color);
            } catch (Exception e) {
                userInfo.cancelBulkEdit();
                throw e;
            }
            userInfo.blockingCommitBulkEdit();
            this.viewModel.toastEvent.setValue(Boolean.TRUE);
        } else {
            this.viewModel.saveFailedEvent.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
