/*
 * Dialog fragment base that links the fragment to a Hilt component. generatedComponent lazily
 * creates one FragmentComponentManager and returns its component. getContext and
 * onGetLayoutInflater supply FragmentContextWrapper contexts instead of the bare host context.
 * Both onAttach overloads call super, set up the wrapper, and on the first attach cast the
 * component to FragmentComponent. The instance must be a TagDialogFragment, or that cast throws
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

public abstract class HiltFragment extends androidx.fragment.app.DialogFragment implements GeneratedComponentManager {
    /**
     * Set once by ensureComponentContext and not reset by anything here, so it outlives later
     * attaches.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Copied from the FragmentGetContextFix check; when true, getContext still returns the wrapper
     * once the host context is null.
     */
    public boolean contextReady;
    /**
     * Lazily created inside componentLock; volatile so the outer null check reads a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltFragment() {
    }

    public HiltFragment(int i) {
        super(i);
    }

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            Object obj = componentLock;
            synchronized (obj) {
                // Checked again under the lock, so concurrent first callers share a single
                // manager.
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only when both the host context is missing and contextReady is false.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // super.getContext() is required here; the overridden getContext would call back into
            // this method.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Called first so the host context exists before the wrapper is built around it.
        super.onAttach(context);
        ensureComponentContext();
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
        // A new wrapper around the inflater is made per call, so views inflated with it see the
        // Hilt context.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        boolean sameActivity = true;
        // Fails only when a wrapper already exists and belongs to a different activity than the
        // one now attaching.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
