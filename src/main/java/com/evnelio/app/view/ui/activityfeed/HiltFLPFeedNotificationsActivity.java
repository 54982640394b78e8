/*
 * Base activity that connects the feed notifications screen to Hilt. Its constructor registers
 * FLPFeedNotificationsContextListener, so injection runs once a context arrives. The
 * ActivityComponentManager is created lazily under a lock and backs generatedComponent. onCreate
 * pulls the SavedStateHandleHolder from that manager and may fill in default creation extras, and
 * onDestroy clears the holder again.
 */
package com.evnelio.app.view.ui.activityfeed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnelio.app.view.AppCompatBaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltFLPFeedNotificationsActivity extends AppCompatBaseActivity implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check in componentManager sees a manager that another thread
     * has set.
     */
    public volatile ActivityComponentManager cachedComponentManager;
    /**
     * Stays null unless onCreate ran under an application that implements
     * GeneratedComponentManager.
     */
    public SavedStateHandleHolder creationExtrasHolder;
    public final Object componentLock = new Object();
    /**
     * Read and set by FLPFeedNotificationsContextListener, which uses it to keep injection to a
     * single run.
     */
    public boolean injected = false;

    public HiltFLPFeedNotificationsActivity() {
        // Registered in the constructor, so the listener is in place before any context becomes
        // available.
        this.addOnContextAvailableListener( new FLPFeedNotificationsContextListener(this));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The outer check avoids the lock after the first creation, and
        // the inner check stops a second manager from being made.
        if (this.cachedComponentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Every call goes through componentManager(), so injection and onCreate share one manager
        // instance.
        return this.componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory in as the delegate of the Hilt-aware activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // creationExtrasHolder is set only when the application implements GeneratedComponentManager; otherwise it
        // stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            // Goes through componentManager(), so the holder belongs to the same manager that
            // injection used.
            this.creationExtrasHolder = this.componentManager().getSavedStateHandleHolder();
            // Default creation extras are stored only when creationExtrasHolder.isInvalid() returns true.
            if (this.creationExtrasHolder.isInvalid()) {
                this.creationExtrasHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers activities whose application is not a GeneratedComponentManager,
        // where the holder was never assigned.
        if (this.creationExtrasHolder != null) {
            this.creationExtrasHolder.clear();
        }

    }
}
