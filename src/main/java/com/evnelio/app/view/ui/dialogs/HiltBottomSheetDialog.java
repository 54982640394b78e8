/*
 * Bottom-sheet dialog base that connects a fragment to a Hilt component. generatedComponent builds
 * one FragmentComponentManager and returns its component, while getContext and onGetLayoutInflater
 * hand out FragmentContextWrapper instances instead of the plain host context. Both onAttach
 * overloads call super first and build the wrapper. On the first attach they look the component up
 * as a BottomSheetEntryPoint, and the instance must also be a TagPickerDialog or the cast throws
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

public abstract class HiltBottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextReady;
    /**
     * Created lazily under componentLock; volatile so the unlocked null check sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * Makes the component lookup run once, on whichever onAttach overload comes first.
     */
    public boolean injected = false;

    public HiltBottomSheetDialog() {
    }

    public HiltBottomSheetDialog(int i) {
        super(i);
    }

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            Object obj = componentLock;
            synchronized (obj) {
                // Rechecked inside the lock so two threads that both saw null do not each create a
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
        // Returns null only when there is no host context and contextReady is false; with a host
        // context the wrapper is built on demand and returned.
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
            // Uses super.getContext() because this class's getContext calls back into this method
            // and would recurse.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True only when FragmentGetContextFix reports its fix disabled; getContext then keeps
            // returning the wrapper after the host context is gone.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        // Runs first so super.getContext() is set before ensureComponentContext wraps it.
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            BottomSheetEntryPoint entryPoint = (BottomSheetEntryPoint) generatedComponent();
            TagPickerDialog dialog = (TagPickerDialog) ((Object) this);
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
        // With no wrapper yet, or a wrapper from this same activity, the check passes; a wrapper
        // from another activity makes checkState throw.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            BottomSheetEntryPoint entryPoint = (BottomSheetEntryPoint) generatedComponent();
            TagPickerDialog dialog = (TagPickerDialog) ((Object) this);
            // injects nothing; only checks that the component is present
            entryPoint.getClass();
        }
    }
}
