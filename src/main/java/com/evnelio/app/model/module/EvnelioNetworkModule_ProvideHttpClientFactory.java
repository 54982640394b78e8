package com.evnelio.app.model.module;

import A2.a_2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/**
 * A client can only be built once both a Context and the SharedPreferences bound as encrypted are
 * available.
 */
public final class EvnelioNetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final a_2<Context> contextProvider;

  private final a_2<SharedPreferences> encryptedSharedPreferencesProvider;

  public EvnelioNetworkModule_ProvideHttpClientFactory(a_2<Context> contextProvider,
      a_2<SharedPreferences> encryptedSharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are read on every call, context first. Each call builds through the module
    // again rather than reusing an earlier client.
    return provideHttpClient(contextProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static EvnelioNetworkModule_ProvideHttpClientFactory create(
      a_2<Context> contextProvider,
      a_2<SharedPreferences> encryptedSharedPreferencesProvider) {
    return new EvnelioNetworkModule_ProvideHttpClientFactory(contextProvider, encryptedSharedPreferencesProvider);
  }

  public static OkHttpClient provideHttpClient(Context context,
      SharedPreferences encryptedSharedPreferences) {
    OkHttpClient okHttpClient = EvnelioNetworkModule.INSTANCE.provideHttpClient(context, encryptedSharedPreferences);
    Preconditions.c(okHttpClient);
    return okHttpClient;
  }
}
