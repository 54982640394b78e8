package com.evnelio.app.model;

import android.content.SharedPreferences;

import com.evnelio.app.model.source.local.LocalDataSource;
import com.evnelio.app.model.source.remote.RemoteDataSource;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new EvnelioRepository on every get(). It holds providers rather than
 * instances, so each dependency is resolved at the time of each call.
 */
public final class EvnelioRepository_Factory implements Factory<EvnelioRepository> {
  private final Provider<RemoteDataSource> remoteDataSourceProvider;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private final Provider<SharedPreferences> encryptedSharedPreferencesProvider;

  private final Provider<LocalDataSource> localDataSourceProvider;

  public EvnelioRepository_Factory(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<SharedPreferences> encryptedSharedPreferencesProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public EvnelioRepository get() {
    // Argument order must match EvnelioRepository's constructor: remote source, sign-in client,
    // encrypted prefs, then local source. create() and newInstance use the same order.
    return newInstance(remoteDataSourceProvider.get(), googleSignInClientProvider.get(), encryptedSharedPreferencesProvider.get(), localDataSourceProvider.get());
  }

  public static EvnelioRepository_Factory create(Provider<RemoteDataSource> remoteDataSourceProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<SharedPreferences> encryptedSharedPreferencesProvider,
      Provider<LocalDataSource> localDataSourceProvider) {
    return new EvnelioRepository_Factory(remoteDataSourceProvider, googleSignInClientProvider, encryptedSharedPreferencesProvider, localDataSourceProvider);
  }

  /**
   * Builds the repository directly for callers that already hold all four dependencies and have no
   * providers.
   */
  public static EvnelioRepository newInstance(RemoteDataSource remoteDataSource,
      GoogleSignInClient googleSignInClient, SharedPreferences encryptedSharedPreferences,
      LocalDataSource localDataSource) {
    return new EvnelioRepository(remoteDataSource, googleSignInClient, encryptedSharedPreferences, localDataSource);
  }
}
