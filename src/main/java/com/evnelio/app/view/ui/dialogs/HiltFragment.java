package com.evnelio.app.view.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.e0_2;

/**
 * Only TagDialogFragment may extend this: onAttach casts this to it, so any other subclass throws
 * ClassCastException on first attach.
 */
public abstract class HiltFragment extends androidx.fragment.app.u_2 implements v2.b_2 {
    public dagger.hilt.android.internal.managers.h_2 componentContext;
    public boolean contextReady;
    public volatile dagger.hilt.android.internal.managers.f_2 componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltFragment() {
    }

    public HiltFragment(int i) {
        super(i);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile lets the unlocked read see a fully built holder, and
        // the locked recheck keeps it to one instance.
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
        // Null only while there is no host context and contextReady is false; once contextReady is
        // true, the cached wrapper is returned even without a host.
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
        // Built once per instance; later calls keep the wrapper made from the first host context.
        if (componentContext == null) {
            componentContext = new dagger.hilt.android.internal.managers.h_2(super.getContext(), this);
            contextReady = q2.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Both onAttach overloads reach this; the flag limits it to the first attach.
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            TagDialogFragment fragment = (TagDialogFragment) ((Object) this);
            // injects nothing; only checks that the component is present
            component.getClass();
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
        // Checked before ensureComponentContext, because that never replaces an existing wrapper
        // and would keep the earlier activity.
        if (contextWrapper != null && dagger.hilt.android.internal.managers.f_2.b(contextWrapper) != activity) {
            sameActivity = false;
        }
        v2.c_2.a(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            TagDialogFragment fragment = (TagDialogFragment) ((Object) this);
            // injects nothing; only checks that the component is present
            component.getClass();
        }
    }
}
