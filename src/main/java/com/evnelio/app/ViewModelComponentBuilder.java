/*
 * Takes the two per-view-model inputs through chained setters. build then checks that both were
 * given and creates the component from them, together with the singleton and retained components
 * fixed at construction.
 */
package com.evnelio.app;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Collects the SavedStateHandle and lifecycle value that build hands to a new ViewModelComponentImpl.
 */
final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final AppSingletonComponent singletonComponent;

  public final RetainedComponentImpl activityRetainedComponent;

  /**
   * Null until savedStateHandle is called; build rejects a missing value.
   */
  public SavedStateHandle savedStateHandleHolder;

  public ViewModelLifecycle lifecycleOwner;

  /**
   * Ignores the marker and delegates to the private constructor.
   */
  public ViewModelComponentBuilder(AppSingletonComponent singletonComponent,
      RetainedComponentImpl activityRetainedComponent, DefaultConstructorMarker marker) {
    this(singletonComponent, activityRetainedComponent);
  }

  private ViewModelComponentBuilder(AppSingletonComponent singletonComponent,
      RetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * Each setter overwrites any earlier value and returns this, so the two calls can be chained in
   * either order before build.
   */
  @Override
  public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandleHolderParam) {
    this.savedStateHandleHolder = savedStateHandleHolderParam;
    return this;
  }

  @Override
  public final dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycleOwnerParam) {
    this.lifecycleOwner = lifecycleOwnerParam;
    return this;
  }

  @Override
  public final ViewModelComponent build() {
    // checkBuilderRequirement throws IllegalStateException naming the missing type, so a skipped
    // setter fails here rather than inside a view model.
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(lifecycleOwner, ViewModelLifecycle.class);
    // The builder keeps its values, so a second build creates another component that shares the
    // same handle and lifecycle.
    return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandleHolder, lifecycleOwner, null);
  }
}
