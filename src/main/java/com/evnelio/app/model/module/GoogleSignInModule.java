/*
 * Holds only its single INSTANCE; the private constructor blocks any other instances.
 */
package com.evnelio.app.model.module;

public final class GoogleSignInModule {
  public static final GoogleSignInModule INSTANCE = new GoogleSignInModule();

  private GoogleSignInModule() {}
}
