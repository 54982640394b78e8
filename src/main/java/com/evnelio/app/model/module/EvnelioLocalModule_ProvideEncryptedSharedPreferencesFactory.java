package com.evnelio.app.model.module;

import A2.a_2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the SharedPreferences through EvnelioLocalModule.INSTANCE. Nothing is cached here, so each
 * get() reads the context provider and repeats the whole call chain.
 */
public final class EvnelioLocalModule_ProvideEncryptedSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final a_2<Context> applicationContextProvider;

  public EvnelioLocalModule_ProvideEncryptedSharedPreferencesFactory(
      a_2<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideEncryptedSharedPreferences(applicationContextProvider.get());
  }

  public static EvnelioLocalModule_ProvideEncryptedSharedPreferencesFactory create(
      a_2<Context> applicationContextProvider) {
    return new EvnelioLocalModule_ProvideEncryptedSharedPreferencesFactory(applicationContextProvider);
  }

  /**
   * Static so a caller that already holds a Context can skip the provider. Both paths end in the
   * same module call.
   */
  public static SharedPreferences provideEncryptedSharedPreferences(Context applicationContext) {
    SharedPreferences preferences = EvnelioLocalModule.INSTANCE.provideEncryptedSharedPreferences(applicationContext);
    Preconditions.c(preferences);
    return preferences;
  }
}
