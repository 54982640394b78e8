package com.evnelio.app.model.module;

import A2.a_2;

import com.evnelio.app.model.source.remote.EvnelioAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

/**
 * Supplies EvnelioAPI built from the Retrofit the provider returns. Every get() reads the provider
 * and calls the module afresh, with no caching here.
 */
public final class EvnelioNetworkModule_ProvideCurrencyServiceFactory implements Factory<EvnelioAPI> {
  private final a_2<Retrofit> retrofitProvider;

  public EvnelioNetworkModule_ProvideCurrencyServiceFactory(a_2<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EvnelioAPI get() {
    return provideCurrencyService(retrofitProvider.get());
  }

  public static EvnelioNetworkModule_ProvideCurrencyServiceFactory create(
      a_2<Retrofit> retrofitProvider) {
    return new EvnelioNetworkModule_ProvideCurrencyServiceFactory(retrofitProvider);
  }

  public static EvnelioAPI provideCurrencyService(Retrofit retrofit) {
    EvnelioAPI api = EvnelioNetworkModule.INSTANCE.provideCurrencyService(retrofit);
    Preconditions.c(api);
    return api;
  }
}
