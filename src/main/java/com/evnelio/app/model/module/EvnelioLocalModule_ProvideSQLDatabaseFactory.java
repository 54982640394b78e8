package com.evnelio.app.model.module;

import A2.a_2;

import com.squareup.sqldelight.android.AndroidSqliteDriver;

import database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Turns the driver into an AppDatabase through EvnelioLocalModule.INSTANCE. The driver provider is
 * read again on every get(), and no database is kept here.
 */
public final class EvnelioLocalModule_ProvideSQLDatabaseFactory implements Factory<AppDatabase> {
  private final a_2<AndroidSqliteDriver> driverProvider;

  public EvnelioLocalModule_ProvideSQLDatabaseFactory(a_2<AndroidSqliteDriver> driverProvider) {
    this.driverProvider = driverProvider;
  }

  @Override
  public AppDatabase get() {
    return provideSQLDatabase(driverProvider.get());
  }

  public static EvnelioLocalModule_ProvideSQLDatabaseFactory create(
      a_2<AndroidSqliteDriver> driverProvider) {
    return new EvnelioLocalModule_ProvideSQLDatabaseFactory(driverProvider);
  }

  public static AppDatabase provideSQLDatabase(AndroidSqliteDriver driver) {
    AppDatabase appDatabase = EvnelioLocalModule.INSTANCE.provideSQLDatabase(driver);
    Preconditions.c(appDatabase);
    return appDatabase;
  }
}
