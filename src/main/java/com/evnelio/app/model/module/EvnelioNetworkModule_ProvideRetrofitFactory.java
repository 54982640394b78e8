/*
 * Assembles a Retrofit by pulling an OkHttpClient and a GsonConverterFactory from two providers
 * and handing both to EvnelioNetworkModule.INSTANCE. Because each get() calls both providers, any
 * building those providers do is repeated per call. The static provideRetrofit lets code with both
 * values in hand skip the providers, and its null check turns a null module result into a
 * NullPointerException.
 */
package com.evnelio.app.model.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Takes the OkHttpClient and GsonConverterFactory types produced elsewhere in this module and
 * yields the Retrofit that the EvnelioAPI factory consumes.
 */
public final class EvnelioNetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public EvnelioNetworkModule_ProvideRetrofitFactory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the client provider is called before the
    // converter provider on every call.
    return provideRetrofit(okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static EvnelioNetworkModule_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new EvnelioNetworkModule_ProvideRetrofitFactory(okHttpClientProvider, gsonConverterFactoryProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient,
      GsonConverterFactory gsonConverterFactory) {
    Retrofit retrofit = EvnelioNetworkModule.INSTANCE.provideRetrofit(okHttpClient, gsonConverterFactory);
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }
}
