/*
 * Takes a login result whose data is the user id string. When the id is present, it logs that id
 * in to Purchases with a LogInCallbackImpl bound to FLPMainViewModel, sets it as the Amplitude
 * user id, and sends an Identify with the stored email and first name. A null id leaves those
 * services untouched and sets the view model's ready flag to false.
 */
package com.evnelio.app.viewmodel;

import com.evnelio.app.EvnelioApplication;
import com.evnelio.app.model.source.remote.NetworkResult;
import com.evnelio.app.model.storage.UserInfo;
import com.revenuecat.purchases.Purchases;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import com.amplitude.core.events.Identify;

final class MainLoginCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final CoroutineScope scope;
    public final FLPMainViewModel mainViewModel;

    public MainLoginCollector(CoroutineScope scope, FLPMainViewModel viewModel) {
        this.scope = scope;
        this.mainViewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object outcome;
        // The data is cast to String, and a null id takes the else branch.
        String uuid = (String) ((NetworkResult) obj).getData();
        if (uuid != null) {
            Purchases.Companion.getSharedInstance().logIn(uuid, new LogInCallbackImpl(this.mainViewModel));
            EvnelioApplication.Companion.getAmplitude().setUserId(uuid);
            Identify userProperties = new Identify();
            UserInfo companion = UserInfo.INSTANCE;
            String loginEmail = companion.getLoginEmail();
            // Email is added only when one is stored, while Name is set unconditionally.
            if (loginEmail != null) {
                userProperties.set("Email", loginEmail);
            }
            userProperties.set("Name", companion.getFirstName());
            EvnelioApplication.Companion.getAmplitude().identify(userProperties);
            outcome = kotlin.Unit.INSTANCE;
        } else {
            // outcome only records whether the id branch ran.
            outcome = null;
        }
        // No user id came back, so the view model is not ready.
        if (outcome == null) {
            this.mainViewModel.ready = false;
        }
        return kotlin.Unit.INSTANCE;
    }
}
