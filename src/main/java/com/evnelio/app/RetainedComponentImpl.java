/*
 * Implements Hilt's activity-retained component, which RetainedComponentBuilder.build creates. It
 * hands out ActivityComponentImpl builders that carry itself and the app component down. Two
 * bindings sit behind DoubleCheck providers and are built on first get, then reused for this
 * instance: the retained lifecycle and the EvnelioRepository. The repository is assembled from the
 * app component's API service, Google sign-in client, shared preferences and database.
 * SwitchingProvider chooses which binding to build from its id.
 */
package com.evnelio.app;

import android.content.SharedPreferences;

import com.evnelio.app.model.EvnelioRepository;
import com.evnelio.app.model.EvnelioRepository_Factory;
import com.evnelio.app.model.source.local.LocalDataSource_Factory;
import com.evnelio.app.model.source.remote.EvnelioAPI;
import com.evnelio.app.model.source.remote.RemoteDataSource_Factory;
import com.evnelio.db.app.AppDatabase;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One per activity across configuration changes; holds the repository every view model of that
 * activity receives.
 */
final class RetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint {
  public final AppSingletonComponent singletonComponent;

  public final SavedStateHandleHolder savedStateHandleHolder;

  /**
   * A field initializer, so it is set before the constructor body passes it to each
   * SwitchingProvider.
   */
  public final RetainedComponentImpl retainedComponent = this;

  /**
   * An untyped Provider whose get results are cast by the caller, as getActivityRetainedLifecycle
   * does.
   */
  public final Provider activityRetainedLifecycleProvider;

  /**
   * Cached by DoubleCheck, so every view model reached through this component gets the same
   * repository instance.
   */
  public final Provider repositoryProvider;

  public RetainedComponentImpl(AppSingletonComponent singletonComponent,
      SavedStateHandleHolder savedStateHandleHolder, DefaultConstructorMarker marker) {
    this(singletonComponent, savedStateHandleHolder);
  }

  private RetainedComponentImpl(AppSingletonComponent singletonComponent,
      SavedStateHandleHolder savedStateHandleHolder) {
    this.singletonComponent = singletonComponent;
    this.savedStateHandleHolder = savedStateHandleHolder;
    // Ids 0 and 1 must match the cases in SwitchingProvider.get, and any other id ends in
    // AssertionError.
    this.activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonComponent, retainedComponent, 0));
    this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<EvnelioRepository>(singletonComponent, retainedComponent, 1));
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentImpl.Builder(singletonComponent, retainedComponent);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The first call creates the lifecycle, and later calls return that same object.
    return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppSingletonComponent component;

    public final RetainedComponentImpl retainedComponent;

    public final int id;

    public SwitchingProvider(AppSingletonComponent component, RetainedComponentImpl retainedComponent,
        int id) {
      this.component = component;
      this.retainedComponent = retainedComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // id is fixed at construction, so each provider always builds the same kind of object.
      switch (id) {
        case 0:
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

        case 1:
        // The remote and local data sources are new objects wrapped around the app component's API
        // service and database, while the sign-in client and preferences come straight from its
        // providers.
        return (T) EvnelioRepository_Factory.newInstance(
            RemoteDataSource_Factory.newInstance((EvnelioAPI) component.evnelioAPIServiceProvider.get()),
            (GoogleSignInClient) component.googleSignInClientProvider.get(),
            (SharedPreferences) component.sharedPreferencesProvider.get(),
            LocalDataSource_Factory.newInstance((AppDatabase) component.sqlDatabaseProvider.get()));

        default: throw new AssertionError(id);
      }
    }
  }
}
