/*
 * Generic base class that connects a time-tag fragment, typed by its view binding and its
 * TimeTagBaseViewModel, to Hilt on top of FLPTimeTagBaseFragment. It lazily creates one
 * FragmentComponentManager and wraps the fragment's context and layout inflater around it. Default
 * view models go through Hilt's fragment factory. Both onAttach overloads build the wrapper if
 * needed and run the one-time injection step, which the injected flag guards.
 */
package com.evnelio.app.view.ui.community;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.evnelio.app.view.FLPTimeTagBaseFragment;
import com.evnelio.app.viewmodel.TimeTagBaseViewModel;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltTimeTagFragment<VB extends androidx.viewbinding.ViewBinding, VM extends TimeTagBaseViewModel> extends FLPTimeTagBaseFragment<VB, VM> implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager that another
     * thread has published.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    /**
     * Lock object used only to guard creation of the component manager.
     */
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is built. When true, getContext keeps
     * returning the wrapper even after the host context becomes null.
     */
    public boolean contextWrapped;
    /**
     * Starts false for each new instance and becomes true on the first attach, so injection runs
     * once.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer check skips the lock once a manager exists, and the
        // inner check stops two threads from each creating one.
        if (this.generatedComponentHolder == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }

        return this.generatedComponentHolder.generatedComponent();
    }

    // Hands out the Hilt-wrapped context once the fragment has one.
    @Nullable
    @Override
    public final Context getContext() {
        // Null comes back only while the host context is null and the flag is false, for example
        // before the first attach.
        if (super.getContext() == null && !this.contextWrapped) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory in as the delegate of the Hilt-aware factory that is
        // returned.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Builds the wrapper at most once. Later calls leave both the wrapper and contextWrapped
     * unchanged.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // The flag is read from the raw host context, not from the wrapper just created.
            this.contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity;
        // A wrapper already tied to a different activity means this instance is being attached
        // somewhere new, so the state check below fails.
        if (wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // The flag is set before the component is fetched, so a second attach through either
        // overload skips this block.
        if (!this.injected) {
            this.injected = true;
            TimeTagFragmentComponent component = (TimeTagFragmentComponent)this.generatedComponent();
            GroupTimerSetupFragment fragment = (GroupTimerSetupFragment)this;
        }
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context) {
        // Unlike the Activity overload, this one makes no same-activity check. It only ensures the
        // wrapper exists and runs the one-time injection.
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
        // Clones the inflater around a context wrapper that also carries this fragment, so views
        // inflated here get a context tied to the fragment's component manager.
        return inflater.cloneInContext( (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
