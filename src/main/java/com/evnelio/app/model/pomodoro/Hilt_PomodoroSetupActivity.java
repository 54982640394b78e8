package com.evnelio.app.model.pomodoro;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.evnelio.app.view.FLPTimeTagBaseActivity;
import com.evnelio.app.viewmodel.TimeTagBaseViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * A class extending {@link FLPTimeTagBaseActivity} to be extended by {@link PomodoroSetupActivity}.
 */
public abstract class Hilt_PomodoroSetupActivity<VB extends ViewBinding, VM extends TimeTagBaseViewModel> extends FLPTimeTagBaseActivity<VB, VM> implements GeneratedComponentManagerHolder {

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
    addOnContextAvailableListener(new OnContextAvailableListener() {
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
  @Override
  public ActivityComponentManager componentManager() {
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * If the application is not a GeneratedComponentManagerHolder, savedStateHandleHolder stays null, which is why onDestroy
   * checks it.
   */
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManagerHolder) {
      SavedStateHandleHolder holder =
          lazyComponentManager().getSavedStateHandleHolder();
      if (holder.isInvalid()) {
        // The holder is assigned only when holder.isInvalid() returns true; otherwise it keeps its current
        // value.
        holder.setExtras(getDefaultViewModelCreationExtras());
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
