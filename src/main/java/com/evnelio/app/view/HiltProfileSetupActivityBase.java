/*
 * Connects a Hilt activity component to the profile setup screens. The constructor registers a
 * ProfileSetupContextListener. That listener runs once a context is available, sets injected, and
 * casts the component to ViewEntryPoint and this activity to FLPProfileSetupActivity. The
 * component manager is built lazily under a lock. onCreate and onDestroy bind and clear the
 * saved-state holder, and view models use Hilt's activity factory.
 */
package com.evnelio.app.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltProfileSetupActivityBase extends AppCompatBaseActivity implements GeneratedComponentManager {
    /**
     * volatile so the lock-free null check in componentManager sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder contextHolder;
    /**
     * Set by ProfileSetupContextListener so its casts run only on the first context callback.
     */
    public boolean injected = false;
    public final Object lock = new Object();

    public HiltProfileSetupActivityBase() {
        addOnContextAvailableListener(new ProfileSetupContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null.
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
        // Without a GeneratedComponentManager application, contextHolder stays null, and onDestroy
        // guards against that.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder contextHolder = componentManager().getSavedStateHandleHolder();
            this.contextHolder = contextHolder;
            // An invalid holder is given the default creation extras; a valid holder is left as it
            // is.
            if (contextHolder.isInvalid()) {
                this.contextHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.contextHolder;
        // Null when onCreate skipped the holder setup.
        if (holder != null) {
            holder.clear();
        }
    }
}
