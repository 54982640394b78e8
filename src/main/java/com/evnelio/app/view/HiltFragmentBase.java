/*
 * Gives a fragment a Hilt-aware context. getContext and onGetLayoutInflater return
 * FragmentContextWrapper objects from FragmentComponentManager, and generatedComponent creates its
 * manager lazily under a lock. Both onAttach overloads first call super, then build the cached
 * wrapper through initContext. Only on the first attach do they cast the component to
 * EntryPointMarker and the fragment to TimerFragment. The wrapper is made at most once and reused
 * by every later call.
 */
package com.evnelio.app.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {
    /**
     * volatile so the first unlocked null check sees a fully constructed manager published by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from the FragmentGetContextFix flag in initContext. While true, getContext keeps
     * returning the wrapper even when the fragment's own context is null.
     */
    public boolean contextAttached;
    /**
     * Created once in initContext and never reset here, so it lives for the whole fragment
     * instance.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injected = false;
    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: after creation, later calls skip the lock and go straight to the
        // manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before the first attach, contextAttached is still false and there is no context, so null
        // comes back. After that, the outcome depends on the flag saved in initContext.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper from an earlier attach must belong to this same activity. Re-attaching to a
        // different activity, as a retained fragment would, fails this check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        // injected makes the casts run on the first attach only, whichever overload comes first.
        if (!this.injected) {
            this.injected = true;
            // nothing is injected; the casts only check the component and the fragment
            EntryPointMarker entryPoint = (EntryPointMarker) generatedComponent();
            TimerFragment fragment = (TimerFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() already holds the host context when
        // initContext builds the wrapper.
        super.onAttach(context);
        initContext();
        if (!this.injected) {
            this.injected = true;
            EntryPointMarker entryPoint = (EntryPointMarker) generatedComponent();
            TimerFragment fragment = (TimerFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a fresh FragmentContextWrapper bound to this fragment
        // and clones the inflater with it, so inflated views see that wrapper as their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    public final void initContext() {
        // The null guard keeps the first wrapper; later calls, including those from getContext, do
        // nothing.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public HiltFragmentBase() {
    }

    public HiltFragmentBase(int layoutId) {
        super(layoutId);
    }
}
