/*
 * Abstract checked exception whose only constructor hands its message to Exception.
 */
package com.belrorix.loginkit.exceptions;

public abstract class LoginKitBaseException extends Exception {

  public LoginKitBaseException(String message) {
    super(message);
  }
}
