/*
 * Builds an OkHttpClient from two inputs, a Context and a SharedPreferences, by passing both to
 * EvnelioNetworkModule.INSTANCE; get() pulls each from its provider, and the static method checks
 * that the module's result is non-null.
 */
package com.evnelio.app.model.module;

import javax.inject.Provider;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class EvnelioNetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  /**
   * Read on every get() alongside the context, so each client is built from the preferences this
   * provider yields at that time.
   */
  private final Provider<SharedPreferences> encryptedSharedPreferencesProvider;

  public EvnelioNetworkModule_ProvideHttpClientFactory(Provider<Context> contextProvider,
      Provider<SharedPreferences> encryptedSharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(contextProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static EvnelioNetworkModule_ProvideHttpClientFactory create(
      Provider<Context> contextProvider,
      Provider<SharedPreferences> encryptedSharedPreferencesProvider) {
    return new EvnelioNetworkModule_ProvideHttpClientFactory(contextProvider, encryptedSharedPreferencesProvider);
  }

  public static OkHttpClient provideHttpClient(Context context,
      SharedPreferences encryptedSharedPreferences) {
    OkHttpClient okHttpClient = EvnelioNetworkModule.INSTANCE.provideHttpClient(context, encryptedSharedPreferences);
    // Throws NullPointerException here if the module returned null, so consumers never see a null
    // client.
    Preconditions.checkNotNullFromProvides(okHttpClient);
    return okHttpClient;
  }
}
