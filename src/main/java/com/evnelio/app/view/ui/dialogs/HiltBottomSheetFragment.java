/*
 * Bottom-sheet fragment base that binds the fragment to a Hilt component. A single
 * FragmentComponentManager is created on demand and supplies generatedComponent. getContext and
 * the layout inflater expose FragmentContextWrapper objects rather than the raw host context. Each
 * onAttach overload calls super, creates the wrapper, and on the first attach casts the component
 * to BottomSheetComponent. The instance must also be a DurationPickerDialog, or that cast throws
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

public abstract class HiltBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextReady;
    /**
     * Volatile so a thread reading it outside componentLock sees either null or a finished
     * manager.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * Keeps the component cast to one run across both onAttach overloads.
     */
    public boolean injected = false;

    public HiltBottomSheetFragment() {
    }

    public HiltBottomSheetFragment(int i) {
        super(i);
    }

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            Object obj = componentLock;
            synchronized (obj) {
                // The second null test under the lock stops two racing threads from both creating
                // a manager.
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null before attach (no host context, contextReady false); otherwise it lazily
        // builds the wrapper and returns it.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory receives the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Reads super.getContext(), since the overridden getContext calls this method and
            // would loop.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            BottomSheetComponent component = (BottomSheetComponent) generatedComponent();
            DurationPickerDialog dialog = (DurationPickerDialog) ((Object) this);
            // injects nothing; only checks that the component is present
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a fresh FragmentContextWrapper, separate from
        // componentContext, so inflated views get the Hilt context.
        return layoutInflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        boolean sameActivity = true;
        // A first attach (no wrapper) or a reattach to the same activity passes; any other
        // activity fails checkState.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            BottomSheetComponent component = (BottomSheetComponent) generatedComponent();
            DurationPickerDialog dialog = (DurationPickerDialog) ((Object) this);
            // injects nothing; only checks that the component is present
            component.getClass();
        }
    }
}
