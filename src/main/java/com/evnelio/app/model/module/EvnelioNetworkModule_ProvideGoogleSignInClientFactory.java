/*
 * Feeds the application context from its provider into the module's GoogleSignInClient method and
 * rejects a null result; create() wraps a provider for graph wiring, while the static method
 * serves callers that already hold a Context.
 */
package com.evnelio.app.model.module;

import javax.inject.Provider;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the GoogleSignInClient from the application context through EvnelioNetworkModule.INSTANCE.
 * No client is kept, so each get() returns whatever the module yields for that call.
 */
public final class EvnelioNetworkModule_ProvideGoogleSignInClientFactory implements Factory<GoogleSignInClient> {
  private final Provider<Context> applicationContextProvider;

  public EvnelioNetworkModule_ProvideGoogleSignInClientFactory(
      Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // The context is fetched from the provider at call time rather than at construction, so a
    // different context from that provider reaches the module.
    return provideGoogleSignInClient(applicationContextProvider.get());
  }

  public static EvnelioNetworkModule_ProvideGoogleSignInClientFactory create(
      Provider<Context> applicationContextProvider) {
    return new EvnelioNetworkModule_ProvideGoogleSignInClientFactory(applicationContextProvider);
  }

  public static GoogleSignInClient provideGoogleSignInClient(Context applicationContext) {
    GoogleSignInClient client = EvnelioNetworkModule.INSTANCE.provideGoogleSignInClient(applicationContext);
    // A null client from the module ends here as a NullPointerException.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }
}
