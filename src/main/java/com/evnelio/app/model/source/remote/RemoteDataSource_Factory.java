/*
 * Builds RemoteDataSource objects for Dagger. get fetches an EvnelioAPI from the stored provider
 * on every call and hands it to newInstance, which wraps it in a new RemoteDataSource.
 */
package com.evnelio.app.model.source.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteDataSource_Factory implements Factory<RemoteDataSource> {
  private final Provider<EvnelioAPI> evnelioAPIProvider;

  public RemoteDataSource_Factory(Provider<EvnelioAPI> evnelioAPIProvider) {
    this.evnelioAPIProvider = evnelioAPIProvider;
  }

  @Override
  public RemoteDataSource get() {
    return newInstance(evnelioAPIProvider.get());
  }

  public static RemoteDataSource_Factory create(Provider<EvnelioAPI> evnelioAPIProvider) {
    return new RemoteDataSource_Factory(evnelioAPIProvider);
  }

  /**
   * Static path for callers that already hold an EvnelioAPI and want to skip the provider.
   */
  public static RemoteDataSource newInstance(EvnelioAPI evnelioAPI) {
    return new RemoteDataSource(evnelioAPI);
  }
}
