/*
 * Supplies the GsonConverterFactory, which needs no inputs, so one shared factory object serves
 * every request while each get() still asks EvnelioNetworkModule.INSTANCE afresh.
 */
package com.evnelio.app.model.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.converter.gson.GsonConverterFactory;

public final class EvnelioNetworkModule_ProvideConverterFactoryFactory implements Factory<GsonConverterFactory> {
  @Override
  public GsonConverterFactory get() {
    return provideConverterFactory();
  }

  public static EvnelioNetworkModule_ProvideConverterFactoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GsonConverterFactory provideConverterFactory() {
    GsonConverterFactory converterFactory = EvnelioNetworkModule.INSTANCE.provideConverterFactory();
    Preconditions.checkNotNullFromProvides(converterFactory);
    return converterFactory;
  }

  /**
   * Holder idiom: INSTANCE is created when create() first touches this class, and class loading
   * makes that happen once per class loader.
   */
  public static final class InstanceHolder {
    private static final EvnelioNetworkModule_ProvideConverterFactoryFactory INSTANCE = new EvnelioNetworkModule_ProvideConverterFactoryFactory();

    private InstanceHolder() {}
  }
}
