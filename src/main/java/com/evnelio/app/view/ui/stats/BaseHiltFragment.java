/*
 * Gives a Fragment Hilt's component handling: generatedComponent lazily creates one
 * FragmentComponentManager under a lock, and getContext, the attach callbacks and
 * onGetLayoutInflater route the fragment's context through a
 * ViewComponentManager.FragmentContextWrapper from FragmentComponentManager.createContextWrapper.
 * The wrapper is made once and kept in componentManager, so later calls reuse it. Both onAttach
 * overloads mark the fragment injected on the first call and cast the component to
 * StatsFragmentComponent and the fragment to StatsFragment. The default ViewModel factory is
 * wrapped by DefaultViewModelFactories.
 */
package com.evnelio.app.view.ui.stats;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

/** Base Hilt fragment */
public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully published by
     * another thread; it is only written inside the componentLock block.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    /**
     * Monitor for the double-checked creation in generatedComponent; final so every thread locks
     * the same object.
     */
    public final Object componentLock = new Object();

    /**
     * Wraps the host context from super.getContext() and records the FragmentGetContextFix flag
     * for that context. Once componentManager is non-null, later calls do nothing, so the wrapper
     * keeps the first host it saw.
     */
    public final void initContextWrapper() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first check without the lock keeps repeat calls cheap, and the second check inside
        // the lock stops two threads from both creating a manager.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }
    
    /**
     * Context returned by getContext; null until initContextWrapper first runs.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;

    /**
     * When true, getContext still returns the wrapper after the base context has become null.
     */
    public boolean contextReady;

    /**
     * Makes the attach-time casts run once per instance, even if both onAttach overloads are
     * called.
     */
    public boolean injected = false;
    public BaseHiltFragment() {
        super();
    }

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper componentManager =
                this.componentManager;
        // Fails if a wrapper already exists for a different activity, for example when the same
        // instance is attached to a second host.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // StatsFragment has no members to inject; the component and the fragment are only cast
            StatsFragmentComponent component = (StatsFragmentComponent) this.generatedComponent();
            StatsFragment fragment = (StatsFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // StatsFragment has no members to inject; the component and the fragment are only cast
            StatsFragmentComponent component = (StatsFragmentComponent) this.generatedComponent();
            StatsFragment fragment = (StatsFragment) this;
        }
    }

    /**
     * Returns {@code null} when there is no base context and {@link #contextReady}
     * is false; otherwise returns the Hilt context wrapper.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        // Builds the wrapper on demand if getContext runs before onAttach has done so.
        initContextWrapper();
        return this.componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is built around the base inflater on each call, so views inflated by
        // this fragment get the wrapped context rather than componentManager.
        return baseLayoutInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(baseLayoutInflater, this)
        );
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is passed as the fallback delegate.
        return DefaultViewModelFactories.getFragmentFactory(this,
                        super.getDefaultViewModelProviderFactory());
    }
}
