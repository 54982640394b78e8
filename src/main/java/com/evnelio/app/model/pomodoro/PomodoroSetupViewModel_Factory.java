/*
 * Creates a new PomodoroSetupViewModel on every get(), passing it the repository fetched from the
 * provider at that moment; newInstance lets callers that already hold a repository build one
 * directly.
 */
package com.evnelio.app.model.pomodoro;

import javax.inject.Provider;

import com.evnelio.app.model.EvnelioRepository;

import dagger.internal.Factory;

public final class PomodoroSetupViewModel_Factory implements Factory<PomodoroSetupViewModel> {
  /**
   * Read on each get(), so each view model gets whatever repository this provider supplies.
   */
  private final Provider<EvnelioRepository> repositoryProvider;

  public PomodoroSetupViewModel_Factory(Provider<EvnelioRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PomodoroSetupViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static PomodoroSetupViewModel_Factory create(
      Provider<EvnelioRepository> repositoryProvider) {
    return new PomodoroSetupViewModel_Factory(repositoryProvider);
  }

  public static PomodoroSetupViewModel newInstance(EvnelioRepository repository) {
    return new PomodoroSetupViewModel(repository);
  }
}
