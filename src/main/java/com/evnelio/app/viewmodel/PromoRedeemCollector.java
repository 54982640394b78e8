/*
 * Handles the result of redeeming a promotion in FLPMainViewModel. On Success it marks
 * mutableProfile successful, switches on the premium override in AppUtils and posts the
 * BranchFlags promo duration to messageEvent. On any other result it posts an error with code 500
 * to mutableProfile and -1 to messageEvent. In both cases the promo stored in BranchFlags is reset
 * afterwards.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.BranchFlags;
import com.evnelio.app.util.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Handles the result of redeeming a promotion in FLPMainViewModel. */
final class PromoRedeemCollector<T> implements FlowCollector {

    public final FLPMainViewModel viewModel;

    public PromoRedeemCollector(FLPMainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        NetworkResult result = (NetworkResult) value;

        if (result instanceof NetworkResult.Success) {
            LiveDataDefaults.setSuccess(viewModel.mutableProfile);
            AppUtils.premiumOverrideEnabled = true;
            AppUtils.premiumOverrideValue = true;
            int duration = BranchFlags.INSTANCE.getPromoDuration();
            viewModel.messageEvent.setValue(Integer.valueOf(duration));
        } else {
            String msg = result.getMessage();
            if (msg == null) msg = "Failed to redeem promotion";
            viewModel.mutableProfile.setValue(new NetworkResult.Error<>(500, msg, null));
            // On messageEvent, -1 takes the place of a duration to signal failure.
            viewModel.messageEvent.setValue(Integer.valueOf(-1));
        }

        BranchFlags.INSTANCE.resetPromo();
        return Unit.INSTANCE;
    }
}
