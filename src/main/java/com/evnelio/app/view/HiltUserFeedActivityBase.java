/*
 * Connects a Hilt activity component to the user feed screen. The constructor registers a
 * UserFeedContextListener, which on the first context callback sets injected and casts the
 * component to FLPUserFeedComponent and this activity to FLPUserFeedActivity. The component
 * manager is created lazily under a lock. onCreate binds the saved-state holder, onDestroy clears
 * it, and view models use Hilt's activity factory.
 */
package com.evnelio.app.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltUserFeedActivityBase extends AppCompatBaseActivity implements GeneratedComponentManager {
    /**
     * volatile so the unlocked null check sees a manager fully published by another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder contextHolder;
    /**
     * Set by UserFeedContextListener so its casts run only once per activity.
     */
    public boolean injected = false;
    public final Object lock = new Object();

    public HiltUserFeedActivityBase() {
        addOnContextAvailableListener(new UserFeedContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager has not been created.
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
        // Skipped unless the Application is a GeneratedComponentManager, in which case contextHolder
        // stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder contextHolder = componentManager().getSavedStateHandleHolder();
            this.contextHolder = contextHolder;
            // An invalid holder gets the default creation extras; a valid holder is left
            // unchanged.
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
