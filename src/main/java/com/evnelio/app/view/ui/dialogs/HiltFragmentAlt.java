/*
 * Dialog fragment base that attaches a Hilt component to the fragment. A FragmentComponentManager,
 * built once on first use, backs generatedComponent. getContext and onGetLayoutInflater return
 * FragmentContextWrapper contexts rather than the host context itself. Each onAttach overload
 * calls super, builds the wrapper, and on the first attach casts the component to
 * FragmentEntryPoint. The instance must be a WhitelistDialog, otherwise that cast throws
 * ClassCastException.
 */
package com.evnelio.app.view.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltFragmentAlt extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager {
    /**
     * Built once by ensureComponentContext; nothing here sets it back to null.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextReady;
    /**
     * Volatile and created under componentLock, so the unlocked read never sees a half-built
     * manager.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * Flips to true on the first attach so the component cast is not repeated.
     */
    public boolean injected = false;

    public HiltFragmentAlt() {
    }

    public HiltFragmentAlt(int i) {
        super(i);
    }

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            Object obj = componentLock;
            synchronized (obj) {
                // Second check under the lock keeps two threads that both saw null from each
                // building a manager.
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before the fragment has a host context unless contextReady is already true.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    /**
     * Delegates to Hilt's fragment factory, handing it the superclass factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Must read super.getContext(); the overridden getContext calls this method and would
            // recurse.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Comes after super.onAttach, which is what makes super.getContext() non-null for the
        // wrapper.
        ensureComponentContext();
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
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        boolean sameActivity = true;
        // For example, a reattach to the same activity passes, while reattaching to another
        // activity makes checkState throw.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
