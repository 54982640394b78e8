package com.evnelio.app;

import androidx.lifecycle.SavedStateHandle;

/**
 * Collects the SavedStateHandle and lifecycle value that b hands to a new ViewModelComponentImpl.
 */
final class ViewModelComponentBuilder implements s2.d_2 {
  public final AppSingletonComponent singletonComponent;

  public final RetainedComponentImpl activityRetainedComponent;

  public SavedStateHandle savedStateHandleHolder;

  public dagger.hilt.android.internal.lifecycle.d_2 lifecycleOwner;

  public ViewModelComponentBuilder(AppSingletonComponent singletonComponent,
      RetainedComponentImpl activityRetainedComponent, ConstructorMarker marker) {
    this(singletonComponent, activityRetainedComponent);
  }

  private ViewModelComponentBuilder(AppSingletonComponent singletonComponent,
      RetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * Returns this for chaining; calling it again replaces the earlier value.
   */
  @Override
  public final s2.d_2 c(SavedStateHandle savedStateHandleHolderParam) {
    this.savedStateHandleHolder = savedStateHandleHolderParam;
    return this;
  }

  @Override
  public final s2.d_2 a(dagger.hilt.android.internal.lifecycle.d_2 lifecycleOwnerParam) {
    this.lifecycleOwner = lifecycleOwnerParam;
    return this;
  }

  /**
   * Fields are not cleared after building, so a second call reuses the same values.
   */
  @Override
  public final p2.d_2 b() {
    dagger.internal.e_2.a(SavedStateHandle.class, savedStateHandleHolder);
    dagger.internal.e_2.a(o2.c_2.class, lifecycleOwner);
    return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandleHolder, lifecycleOwner, null);
  }
}
