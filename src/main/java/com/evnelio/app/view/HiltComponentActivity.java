/*
 * Connects a Hilt activity component to the app-compat base activity. The constructor registers a
 * ProfileContextListener that runs once a context exists. The component manager is created lazily
 * under a lock on first use. onCreate binds the saved-state holder and onDestroy clears it. The
 * default view model factory wraps the superclass factory with Hilt's activity factory.
 */
package com.evnelio.app.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltComponentActivity extends AppCompatBaseActivity implements GeneratedComponentManager {
    /**
     * volatile so the unlocked first null check in componentManager sees a manager that another
     * thread has fully published.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder contextHolder;
    public boolean injected = false;
    /**
     * Private monitor for the double-checked creation, so at most one ActivityComponentManager
     * exists per activity.
     */
    public final Object lock = new Object();

    public HiltComponentActivity() {
        addOnContextAvailableListener(new ProfileContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Once the manager exists, calls return it without taking the lock.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the Application is not a GeneratedComponentManager, contextHolder stays null, so
        // onDestroy must null-check it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder contextHolder = componentManager().getSavedStateHandleHolder();
            this.contextHolder = contextHolder;
            // Only an invalid holder receives the activity's default creation extras; a valid one
            // keeps what it already has.
            if (contextHolder.isInvalid()) {
                this.contextHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Read into a local so the check and the clear act on the same reference.
        SavedStateHandleHolder holder = this.contextHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
