/*
 * Creates at most one Hilt component manager per fragment on first demand and hands out its
 * component. It replaces the fragment's context with a wrapper bound to this fragment, both in
 * getContext and for layout inflation. Both onAttach overloads and getContext go through
 * initializeContext, which builds that wrapper once from the first context seen. View models come
 * from Hilt's fragment factory, which is layered over the default one.
 */
package com.evnelio.app.view.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of the fragments that take their view models from Hilt (home, settings, profile setup):
 * it wraps the fragment's context and gives view models the Hilt factory.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean contextFixDisabled;
    /**
     * Volatile plus componentLock give double-checked locking, so threads racing into
     * generatedComponent create only one manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    public BaseFragment() {
        super();
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is never rebuilt, so a later attach to a different activity than the
        // wrapper's is rejected.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
    }

    @Override
    public Context getContext() {
        // Before attach or after detach, null is returned unless the context fix is disabled. In
        // that case the wrapper cached earlier is returned instead.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        initializeContext();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a fragment-bound wrapper gives views this fragment inflates
        // that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeContext() {
        // The first call that finds no wrapper sets both fields from the same context; later calls
        // keep them.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
