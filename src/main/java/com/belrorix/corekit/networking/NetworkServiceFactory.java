/*
 * Builds an ApiFactory from the client, the Gson instance and both interceptors.
 */
package com.belrorix.corekit.networking;

import com.google.gson.Gson;

public abstract class NetworkServiceFactory implements dagger.internal.f_2 {

  public static ApiFactory createService(okhttp3.c_2 okHttpClient, Gson gson,
      AuthTokenInterceptor authTokenInterceptor, Object baseServiceFactory) {
    // The last argument is cast to HeaderInterceptor, so an argument of any other type fails with
    // ClassCastException.
    return new ApiFactory(okHttpClient, gson, authTokenInterceptor,
        (HeaderInterceptor) baseServiceFactory);
  }
}
