/*
 * Builds LocalDataSource objects for Dagger. Each get call asks the stored provider for an
 * AppDatabase and passes it to newInstance, so every call yields a new LocalDataSource around
 * whatever database the provider returns.
 */
package com.evnelio.app.model.source.local;

import dagger.internal.Factory;
import com.evnelio.db.app.AppDatabase;
import javax.inject.Provider;

public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  /**
   * Queried once per get call; the factory keeps no database itself.
   */
  private final Provider<AppDatabase> databaseProvider;

  public LocalDataSource_Factory(Provider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static LocalDataSource_Factory create(Provider<AppDatabase> databaseProvider) {
    return new LocalDataSource_Factory(databaseProvider);
  }

  public static LocalDataSource newInstance(AppDatabase database) {
    return new LocalDataSource(database);
  }
}
