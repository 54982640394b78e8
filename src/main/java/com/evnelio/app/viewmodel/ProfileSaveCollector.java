/*
 * Completes a profile save for FLPProfileSetupViewModel using the username, avatar id and avatar
 * color captured at construction. The overlay is hidden for every result. Only a Success with code
 * 200 tracks the setup, writes those three values plus the selected country code to UserInfo in
 * one bulk edit, and fires navigateEvent. Any other result changes nothing else.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.UserInfo;

import kotlin.coroutines.Continuation;

final class ProfileSaveCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final FLPProfileSetupViewModel viewModel;
    public final String $username;
    public final String $avatarId;
    public final String $avatarColor;

    public ProfileSaveCollector(FLPProfileSetupViewModel viewModel, String str, String str2, String str3) {
        this.viewModel = viewModel;
        this.$username = str;
        this.$avatarId = str2;
        this.$avatarColor = str3;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        NetworkResult it = (NetworkResult) obj;
        this.viewModel.showOverlay.setValue(Boolean.FALSE);
        // A Success with a null code, or any code other than 200 such as 201, is treated like a
        // failure and does not navigate.
        if ((it instanceof NetworkResult.Success) && it.getCode() != null && it.getCode().intValue() == 200) {
            this.viewModel.trackProfileSetup((AcademicLevel) this.viewModel.academicLevel.getValue(), this.viewModel.selectedCountryCode);
            UserInfo companion = UserInfo.INSTANCE;
            String username = this.$username;
            String avatarId = this.$avatarId;
            String avatarColor = this.$avatarColor;
            FLPProfileSetupViewModel setupViewModel = this.viewModel;
            // The bulk edit groups the four setters. An exception cancels it and is rethrown
            // before the commit is reached.
            companion.beginBulkEdit();
            try {
                companion.setProfileUsername(username);
                companion.setAvatarID(avatarId);
                companion.setAvatarColor(avatarColor);
                companion.setCountryCode(setupViewModel.selectedCountryCode);
            } catch (Exception e) {
                companion.cancelBulkEdit();
                throw e;
            }
            companion.blockingCommitBulkEdit();
            this.viewModel.navigateEvent.setValue(Boolean.TRUE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
