package com.evnelio.app.model.module;

import javax.inject.Provider;

import com.squareup.sqldelight.android.AndroidSqliteDriver;

import com.evnelio.db.app.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns the driver into an AppDatabase through EvnelioLocalModule.INSTANCE. The driver provider is
 * read again on every get(), and no database is kept here.
 */
public final class EvnelioLocalModule_ProvideSQLDatabaseFactory implements Factory<AppDatabase> {
  private final Provider<AndroidSqliteDriver> driverProvider;

  public EvnelioLocalModule_ProvideSQLDatabaseFactory(Provider<AndroidSqliteDriver> driverProvider) {
    this.driverProvider = driverProvider;
  }

  @Override
  public AppDatabase get() {
    return provideSQLDatabase(driverProvider.get());
  }

  public static EvnelioLocalModule_ProvideSQLDatabaseFactory create(
      Provider<AndroidSqliteDriver> driverProvider) {
    return new EvnelioLocalModule_ProvideSQLDatabaseFactory(driverProvider);
  }

  public static AppDatabase provideSQLDatabase(AndroidSqliteDriver driver) {
    AppDatabase appDatabase = EvnelioLocalModule.INSTANCE.provideSQLDatabase(driver);
    Preconditions.checkNotNullFromProvides(appDatabase);
    return appDatabase;
  }
}
