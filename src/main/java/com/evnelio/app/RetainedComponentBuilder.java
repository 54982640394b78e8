/*
 * Builds the activity-retained component. It is created with the app component and takes a
 * SavedStateHandleHolder through savedStateHandleHolder. build turns both into a
 * RetainedComponentImpl.
 */
package com.evnelio.app;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Collects the SavedStateHandleHolder that build hands to a new RetainedComponentImpl.
 */
final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
  public final AppSingletonComponent singletonComponent;

  public SavedStateHandleHolder savedStateHandleHolder;

  /**
   * The DefaultConstructorMarker argument is ignored, and only the app component is kept.
   */
  public RetainedComponentBuilder(AppSingletonComponent singletonComponent,
      DefaultConstructorMarker marker) {
    this(singletonComponent);
  }

  private RetainedComponentBuilder(AppSingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public final ActivityRetainedComponentBuilder savedStateHandleHolder(
      SavedStateHandleHolder savedStateHandleHolderParam) {
    // Rejects null here, so build only fails when this was never called.
    this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolderParam);
    return this;
  }

  @Override
  public final ActivityRetainedComponent build() {
    // Throws if no holder was set. Otherwise the holder and app component go to a new component on
    // every call.
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new RetainedComponentImpl(singletonComponent, savedStateHandleHolder, null);
  }
}
