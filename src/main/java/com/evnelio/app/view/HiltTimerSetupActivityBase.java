/*
 * Generic Hilt base for the timer setup screen, layered on FLPTimeTagBaseActivity with a view
 * binding type and a TimeTagBaseViewModel type. The constructor registers a
 * TimerSetupContextListener. On the first context callback, that listener sets injected and casts
 * the component to SettingsComponent and this activity to FLPTimerSetupActivity. The component
 * manager is made lazily under a lock. onCreate binds the saved-state holder, onDestroy clears it,
 * and view models come from Hilt's activity factory.
 */
package com.evnelio.app.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evnelio.app.viewmodel.TimeTagBaseViewModel;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltTimerSetupActivityBase<VB extends ViewBinding, VM extends TimeTagBaseViewModel> extends FLPTimeTagBaseActivity<VB, VM> implements GeneratedComponentManager {
    /**
     * volatile so the lock-free null check in componentManager sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder contextHolder;
    /**
     * Set by TimerSetupContextListener; it keeps the casts to the first context callback.
     */
    public boolean injected = false;
    public final Object lock = new Object();

    public HiltTimerSetupActivityBase() {
        addOnContextAvailableListener(new TimerSetupContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the monitor is used only while no manager exists yet.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so view models not known to Hilt fall back to the default
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a GeneratedComponentManager application, contextHolder stays null, and onDestroy
        // guards against that.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder contextHolder = componentManager().getSavedStateHandleHolder();
            this.contextHolder = contextHolder;
            // An invalid holder gets the default extras; a valid holder keeps its own.
            if (contextHolder.isInvalid()) {
                this.contextHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.contextHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
