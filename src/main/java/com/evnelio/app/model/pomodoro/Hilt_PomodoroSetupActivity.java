package com.evnelio.app.model.pomodoro;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.evnelio.app.view.TimeTagBaseActivity;
import com.evnelio.app.viewmodel.TimeTagBaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * A class extending {@link TimeTagBaseActivity} to be extended by {@link PomodoroSetupActivity}.
 */
public abstract class Hilt_PomodoroSetupActivity<VB extends g0.a_2, VM extends TimeTagBaseViewModel> extends TimeTagBaseActivity<VB, VM> implements v2.b_2 {

  /** The lock for lazily initializing the component manager. */
  private final Object componentManagerLock = new Object();

  /** The generated component manager for this activity. */
  private volatile ActivityComponentManager componentManager;

  /** Whether we are injected. */
  private boolean injected = false;

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Injection is registered here in the constructor and runs from the listener once the activity's
   * context becomes available.
   */
  public Hilt_PomodoroSetupActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new b.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns the component manager of this activity.
   *
   * @see #createComponentManager
   */
  public v2.b_2 componentManager() {
    return lazyComponentManager();
  }

  /**
   * Creates the component manager. The default implementation returns a
   * {@link ActivityComponentManager}.
   *
   * @see #componentManager()
   * @see #generatedComponent()
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Returns the generated component.
   */
  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  /**
   * Double-checked locking. The volatile field makes a newly created manager visible to other
   * threads, and the second check stops two threads from each creating one.
   */
  public final ActivityComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a = null;
    }
  }

  /**
   * If the application is not a v2.b_2, savedStateHandleHolder stays null, which is why onDestroy
   * checks it.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof v2.b_2) {
      SavedStateHandleHolder holder =
          lazyComponentManager().b();
      if (holder.a()) {
        // The holder is assigned only when holder.a() returns true; otherwise it keeps its current
        // value.
        holder.a = getDefaultViewModelCreationExtras();
      }
      savedStateHandleHolder = holder;
    }
  }

  public void inject() {
    // The flag means repeated context callbacks or direct calls inject only once. Unlike the
    // component manager, it is not guarded by a lock.
    if (!injected) {
      injected = true;
      ((PomodoroSetupActivity_GeneratedInjector)generatedComponent())
          .injectPomodoroSetupActivity((PomodoroSetupActivity) this);
    }
  }
}
