package com.evnelio.app.view.ui.community;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.e0_2;

import com.evnelio.app.view.TimeTagBaseFragment;
import com.evnelio.app.viewmodel.TimeTagBaseViewModel;

/**
 * Attach casts this to GroupTimerSetupFragment, so only that class can extend this base, whatever
 * VB and VM are.
 */
public abstract class HiltTimeTagFragment<VB extends g0.a_2, VM extends TimeTagBaseViewModel> extends TimeTagBaseFragment<VB, VM> implements v2.b_2 {
    public volatile dagger.hilt.android.internal.managers.f_2 generatedComponentHolder;
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.h_2 contextWrapper;
    public boolean contextWrapped;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field makes the unlocked read see a fully built holder; the second check
        // under the lock keeps one holder per fragment.
        if (this.generatedComponentHolder == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }

        return this.generatedComponentHolder.generatedComponent();
    }

    // Hands out the Hilt-wrapped context once the fragment has one.
    @Nullable
    @Override
    public final Context getContext() {
        // Returns null only before any context exists and none was wrapped; otherwise the wrapper
        // is built on demand.
        if (super.getContext() == null && !this.contextWrapped) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @NonNull
    @Override
    public final e0_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once and kept; contextWrapped records q2.a_2.a's result for the
        // base context at that moment.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new dagger.hilt.android.internal.managers.h_2(context, this);
            this.contextWrapped = q2.a_2.a(super.getContext());
        }

    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // sameActivity is false only when an existing wrapper reports a different activity;
        // v2.c_2.a receives that with the retained-fragment message.
        dagger.hilt.android.internal.managers.h_2 wrapper = this.contextWrapper;
        boolean sameActivity;
        if (wrapper != null && dagger.hilt.android.internal.managers.f_2.b(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        v2.c_2.a(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // injected keeps the one-time step from repeating when both onAttach overloads run for the
        // same attach.
        if (!this.injected) {
            this.injected = true;
            TimeTagFragmentComponent component = (TimeTagFragmentComponent)this.generatedComponent();
            GroupTimerSetupFragment fragment = (GroupTimerSetupFragment)this;
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            TimeTagFragmentComponent component = (TimeTagFragmentComponent)this.generatedComponent();
            GroupTimerSetupFragment fragment = (GroupTimerSetupFragment)this;
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context built from this inflater and fragment, not the bare
        // activity context.
        return inflater.cloneInContext( new dagger.hilt.android.internal.managers.h_2(inflater, this));
    }
}
