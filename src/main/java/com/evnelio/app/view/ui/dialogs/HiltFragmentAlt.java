package com.evnelio.app.view.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;

/**
 * Only WhitelistDialog may extend this: onAttach casts this to it and the component to
 * FragmentEntryPoint, so any mismatch throws ClassCastException.
 */
public abstract class HiltFragmentAlt extends androidx.fragment.app.u_2 implements v2.b_2 {
    public dagger.hilt.android.internal.managers.h_2 componentContext;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.f_2 componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltFragmentAlt() {
    }

    public HiltFragmentAlt(int i) {
        super(i);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock; volatile is needed so another thread never sees
        // a partly built holder.
        if (componentHolder == null) {
            Object obj = componentLock;
            synchronized (obj) {
                if (componentHolder == null) {
                    componentHolder = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Null only before any context exists and contextReady is false; otherwise the wrapper is
        // created if needed and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public final e0_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        // Created once; a later host context never replaces it.
        if (componentContext == null) {
            componentContext = new dagger.hilt.android.internal.managers.h_2(super.getContext(), this);
            contextReady = q2.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // One-shot: the flag stops both onAttach overloads from repeating this.
        if (!injected) {
            injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            WhitelistDialog dialog = (WhitelistDialog) ((Object) this);
            // injects nothing; only checks that the component is present
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new dagger.hilt.android.internal.managers.h_2(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.h_2 contextWrapper = componentContext;
        boolean sameActivity = true;
        // A first attach has no wrapper yet and always passes; later attaches must bring the
        // activity the wrapper was built from.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.f_2.b(contextWrapper) != activity) {
            sameActivity = false;
        }
        v2.c_2.a(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) generatedComponent();
            WhitelistDialog dialog = (WhitelistDialog) ((Object) this);
            // injects nothing; only checks that the component is present
            entryPoint.getClass();
        }
    }
}
