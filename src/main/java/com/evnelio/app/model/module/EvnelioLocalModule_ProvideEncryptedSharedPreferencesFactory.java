/*
 * Supplies SharedPreferences to the dependency graph by passing the context from the injected
 * provider to the module; create() wraps a provider for graph wiring, while the static method
 * serves callers that already hold a Context.
 */
package com.evnelio.app.model.module;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the SharedPreferences through EvnelioLocalModule.INSTANCE. Nothing is cached here, so each
 * get() reads the context provider and repeats the whole call chain.
 */
public final class EvnelioLocalModule_ProvideEncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  /**
   * Set once in the constructor and read on every get(), so the module receives whatever context
   * this provider returns at that moment.
   */
  private final Provider<Context> applicationContextProvider;

  public EvnelioLocalModule_ProvideEncryptedSharedPreferencesFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideEncryptedSharedPreferences(applicationContextProvider.get());
  }

  public static EvnelioLocalModule_ProvideEncryptedSharedPreferencesFactory create(
      Provider<Context> applicationContextProvider) {
    return new EvnelioLocalModule_ProvideEncryptedSharedPreferencesFactory(applicationContextProvider);
  }

  /**
   * A null from the module fails here with a NullPointerException instead of reaching consumers.
   */
  public static SharedPreferences provideEncryptedSharedPreferences(Context applicationContext) {
    SharedPreferences preferences = EvnelioLocalModule.INSTANCE.provideEncryptedSharedPreferences(applicationContext);
    Preconditions.checkNotNullFromProvides(preferences);
    return preferences;
  }
}
