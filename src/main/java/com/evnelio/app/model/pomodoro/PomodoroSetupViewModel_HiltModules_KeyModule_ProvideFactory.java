/*
 * Wraps KeyModule.provide() as a Factory<Boolean>; with no inputs, create() hands back one shared
 * instance from InstanceHolder, and get() boxes the true that provide() returns.
 */
package com.evnelio.app.model.pomodoro;

import dagger.internal.Factory;

public final class PomodoroSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PomodoroSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates directly, so this always returns true.
   */
  public static boolean provide() {
    return PomodoroSetupViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final PomodoroSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PomodoroSetupViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
