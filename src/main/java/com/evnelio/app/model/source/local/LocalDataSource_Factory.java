package com.evnelio.app.model.source.local;

import dagger.internal.Factory;
import database.AppDatabase;
import provider.InstanceProvider;

/**
 * Each get() builds a new LocalDataSource; the database comes from the provider at that call, not
 * when the factory is made.
 */
public final class LocalDataSource_Factory implements Factory<LocalDataSource> {
  private final InstanceProvider<AppDatabase> databaseProvider;

  public LocalDataSource_Factory(InstanceProvider<AppDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public LocalDataSource get() {
    return newInstance(databaseProvider.get());
  }

  public static LocalDataSource_Factory create(InstanceProvider<AppDatabase> databaseProvider) {
    return new LocalDataSource_Factory(databaseProvider);
  }

  /**
   * Lets callers that already hold the database skip the provider.
   */
  public static LocalDataSource newInstance(AppDatabase database) {
    return new LocalDataSource(database);
  }
}
