/*
 * Groups two nested modules: KeyModule's provide() always returns true, and BindsModule declares
 * binds, which exposes a PomodoroSetupViewModel as a ViewModel.
 */
package com.evnelio.app.model.pomodoro;

import androidx.lifecycle.ViewModel;

public final class PomodoroSetupViewModel_HiltModules {
  private PomodoroSetupViewModel_HiltModules() {}

  public static final class KeyModule {
    private KeyModule() {}

    public static boolean provide() {

      return true;
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(PomodoroSetupViewModel vm);
  }
}
