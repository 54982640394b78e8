/*
 * Supplies an AndroidSqliteDriver by handing the application context to
 * EvnelioLocalModule.INSTANCE and checking that the result is non-null before returning it.
 */
package com.evnelio.app.model.module;

import javax.inject.Provider;

import android.content.Context;

import com.squareup.sqldelight.android.AndroidSqliteDriver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvnelioLocalModule_ProvideSQLDriverFactory implements Factory<AndroidSqliteDriver> {
  private final Provider<Context> applicationContextProvider;

  public EvnelioLocalModule_ProvideSQLDriverFactory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public AndroidSqliteDriver get() {
    // Each call reads the context provider and asks the module again, so nothing here keeps a
    // driver between calls.
    return provideSQLDriver(applicationContextProvider.get());
  }

  public static EvnelioLocalModule_ProvideSQLDriverFactory create(
      Provider<Context> applicationContextProvider) {
    return new EvnelioLocalModule_ProvideSQLDriverFactory(applicationContextProvider);
  }

  public static AndroidSqliteDriver provideSQLDriver(Context applicationContext) {
    AndroidSqliteDriver driver = EvnelioLocalModule.INSTANCE.provideSQLDriver(applicationContext);
    // Throws NullPointerException if the module returned null, so no consumer receives a null
    // driver.
    Preconditions.checkNotNullFromProvides(driver);
    return driver;
  }
}
