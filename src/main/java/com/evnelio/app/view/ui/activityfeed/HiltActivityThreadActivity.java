package com.evnelio.app.view.ui.activityfeed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnelio.app.view.AppCompatBaseActivity;

/**
 * Activity base for ActivityThreadActivity; the constructor registers the context listener so its
 * step runs as soon as a context exists.
 */
public abstract class HiltActivityThreadActivity extends AppCompatBaseActivity implements v2.b_2 {
    public volatile dagger.hilt.android.internal.managers.a_2 cachedComponentManager;
    public dagger.hilt.android.internal.managers.g_2 creationExtrasHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltActivityThreadActivity() {
        this.addOnContextAvailableListener( new ActivityThreadContextListener(this));
    }

    public final dagger.hilt.android.internal.managers.a_2 componentManager() {
        // Double-checked locking: volatile read first, second check under the lock, so one manager
        // per activity.
        if (this.cachedComponentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }

        return this.cachedComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @NonNull
    @Override
    public final androidx.lifecycle.e0_2.c_2 getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // creationExtrasHolder is set only when the application implements v2.b_2; otherwise it
        // stays null.
        if (this.getApplication() instanceof v2.b_2) {
            this.creationExtrasHolder = this.componentManager().b();
            // Default creation extras are stored only when creationExtrasHolder.a() returns true.
            if (this.creationExtrasHolder.a()) {
                this.creationExtrasHolder.a = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null holder means onCreate skipped setup; otherwise the stored extras are released
        // here.
        if (this.creationExtrasHolder != null) {
            this.creationExtrasHolder.a = null;
        }

    }
}
