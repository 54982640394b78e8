/*
 * Static factory that wraps the given base service URL in a new HeaderInterceptor.
 */
package com.belrorix.corekit.networking;

public abstract class BaseServiceFactory implements dagger.internal.f_2 {

  public static HeaderInterceptor create(String baseServiceUrl) {
    return new HeaderInterceptor(baseServiceUrl);
  }
}
