/*
 * Holds the application-wide object graph, with each dependency behind a provider wrapped in
 * DoubleCheck, so it is built on the first get and then reused. Every provider is a
 * SwitchingProvider that picks a factory call by integer id and pulls its own inputs from sibling
 * providers on this component. Asking for id 0 therefore builds Retrofit, which first builds the
 * OkHttp client (from the context and shared preferences) and the Gson converter. The database
 * chain works the same way, from the SQL driver to the database. Each call to
 * retainedComponentBuilder returns a new builder bound to this component.
 */
package com.evnelio.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnelio.app.model.module.EvnelioLocalModule_ProvideEncryptedSharedPreferencesFactory;
import com.evnelio.app.model.module.EvnelioLocalModule_ProvideSQLDatabaseFactory;
import com.evnelio.app.model.module.EvnelioLocalModule_ProvideSQLDriverFactory;
import com.evnelio.app.model.module.EvnelioNetworkModule_ProvideConverterFactoryFactory;
import com.evnelio.app.model.module.EvnelioNetworkModule_ProvideCurrencyServiceFactory;
import com.evnelio.app.model.module.EvnelioNetworkModule_ProvideGoogleSignInClientFactory;
import com.evnelio.app.model.module.EvnelioNetworkModule_ProvideHttpClientFactory;
import com.evnelio.app.model.module.EvnelioNetworkModule_ProvideRetrofitFactory;
import com.squareup.sqldelight.android.AndroidSqliteDriver;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collections;
import java.util.Set;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

final class AppSingletonComponent extends RetainedComponentBase{
  public final ApplicationContextModule contextModule;
  /**
   * Set by a field initializer, which runs before the constructor body, so it is already non-null
   * when the constructor passes it to each SwitchingProvider.
   */
  public final AppSingletonComponent component = this;
  public final Provider sharedPreferencesProvider;
  public final Provider okHttpClientProvider;
  public final Provider converterFactoryProvider;
  public final Provider retrofitProvider;
  public final Provider evnelioAPIServiceProvider;
  public final Provider googleSignInClientProvider;
  public final Provider sqlDriverProvider;
  public final Provider sqlDatabaseProvider;

  /**
   * The marker argument is ignored; this overload only delegates to the private constructor.
   */
  public AppSingletonComponent(ApplicationContextModule contextModuleParam, DefaultConstructorMarker marker) {
    this(contextModuleParam);
  }

  /**
   * Returns the shared immutable empty set, so this component adds no values to that flag set.
   */
  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return Collections.emptySet();
  }

  /**
   * Each call creates a new builder bound to this component; no builder is cached here.
   */
  @Override
  public final ActivityRetainedComponentBuilder retainedComponentBuilder(
      ) {
    return new RetainedComponentBuilder(component, null);
  }
  
  /**
   * Only wraps providers and builds nothing, since each DoubleCheck defers the inner get. The
   * assignment order therefore need not follow dependency order; what matters is that every field
   * is set before the first get, because a get on a still-null field would throw
   * NullPointerException.
   */
  private AppSingletonComponent(ApplicationContextModule contextModuleParam
      ) {
    this.contextModule = contextModuleParam;
    // DoubleCheck keeps the first result, so every later get on this field returns the same
    // SharedPreferences for the life of this component.
    this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(component, 3));
    this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(component, 2));
    this.converterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<GsonConverterFactory>(component, 4));
    this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(component, 1));
    this.evnelioAPIServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(component, 0));
    this.googleSignInClientProvider = DoubleCheck.provider(new SwitchingProvider<>(component, 5));
    this.sqlDriverProvider = DoubleCheck.provider(new SwitchingProvider<AndroidSqliteDriver>(component, 7));
    this.sqlDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(component, 6));
  }

  /**
   * Maps an id to one factory call. The id given to each field in the constructor must match the
   * case here. Because T is erased, a mismatch would surface as ClassCastException at the caller's
   * cast, e.g. the OkHttpClient cast in case 1.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppSingletonComponent component;

    public final int id;

    public SwitchingProvider(AppSingletonComponent component, int id) {
      this.component = component;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Inputs come through the component's cached providers, not new factory calls, so case 0 and
      // any other caller of retrofitProvider share one Retrofit.
      switch (id) {
        case 0:
        return (T) EvnelioNetworkModule_ProvideCurrencyServiceFactory.provideCurrencyService((Retrofit) component.retrofitProvider.get());

        case 1:
        // The first get on retrofitProvider runs this case, which triggers case 2 (and through it
        // case 3) and case 4 before provideRetrofit runs. Later gets return the cached Retrofit
        // without entering this switch.
        return (T) EvnelioNetworkModule_ProvideRetrofitFactory.provideRetrofit((OkHttpClient) component.okHttpClientProvider.get(), (GsonConverterFactory) component.converterFactoryProvider.get());

        case 2: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          // Throws NullPointerException if the context module yields null, so a null context never
          // reaches the client factory; cases 3, 5 and 7 repeat this check.
          Preconditions.checkNotNullFromProvides(context);
          return (T) EvnelioNetworkModule_ProvideHttpClientFactory.provideHttpClient(context, (SharedPreferences) component.sharedPreferencesProvider.get());
        }

        // Needs only the application context; case 2 depends on it, so the first HTTP client
        // request also builds the preferences.
        case 3: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) EvnelioLocalModule_ProvideEncryptedSharedPreferencesFactory.provideEncryptedSharedPreferences(context);
        }

        case 4:
        return (T) EvnelioNetworkModule_ProvideConverterFactoryFactory.provideConverterFactory();

        case 5: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) EvnelioNetworkModule_ProvideGoogleSignInClientFactory.provideGoogleSignInClient(context);
        }

        // Builds the database from the cached driver, so case 7 runs first on the initial request.
        case 6:
        return (T) EvnelioLocalModule_ProvideSQLDatabaseFactory.provideSQLDatabase((AndroidSqliteDriver) component.sqlDriverProvider.get());

        case 7: {
          Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.contextModule);
          Preconditions.checkNotNullFromProvides(context);
          return (T) EvnelioLocalModule_ProvideSQLDriverFactory.provideSQLDriver(context);
        }

        // The constructor creates only ids 0 to 7; any other id reaches this AssertionError
        // carrying the id.
        default: throw new AssertionError(id);
      }
    }
  }
}
