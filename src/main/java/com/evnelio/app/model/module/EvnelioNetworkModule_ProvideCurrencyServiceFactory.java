package com.evnelio.app.model.module;

import javax.inject.Provider;

import com.evnelio.app.model.source.remote.EvnelioAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Supplies EvnelioAPI built from the Retrofit the provider returns. Every get() reads the provider
 * and calls the module afresh, with no caching here.
 */
public final class EvnelioNetworkModule_ProvideCurrencyServiceFactory implements Factory<EvnelioAPI> {
  private final Provider<Retrofit> retrofitProvider;

  public EvnelioNetworkModule_ProvideCurrencyServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EvnelioAPI get() {
    return provideCurrencyService(retrofitProvider.get());
  }

  public static EvnelioNetworkModule_ProvideCurrencyServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EvnelioNetworkModule_ProvideCurrencyServiceFactory(retrofitProvider);
  }

  public static EvnelioAPI provideCurrencyService(Retrofit retrofit) {
    EvnelioAPI api = EvnelioNetworkModule.INSTANCE.provideCurrencyService(retrofit);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
