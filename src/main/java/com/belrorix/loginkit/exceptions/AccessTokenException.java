/*
 * Turns an AccessTokenErrorCode into an exception message of the form "Status: NAME, Code: n,
 * Extras: x, Message: text", where the Extras part appears only when extras is non-null. For
 * example, NETWORK_ERROR without extras gives "Status: NETWORK_ERROR, Code: 1, Message: Token
 * request failed because of a network error".
 */
package com.belrorix.loginkit.exceptions;

public class AccessTokenException extends LoginKitBaseException {

  public AccessTokenException(AccessTokenErrorCode errorCode) {
    super(describe(errorCode));
  }

  private static String describe(AccessTokenErrorCode errorCode) {
    StringBuilder builder = new StringBuilder()
        .append("Status: ").append(errorCode.name())
        .append(", Code: ").append(errorCode.code);

    if (errorCode.extras != null) {
      builder
          .append(", Extras: ").append(errorCode.extras);
    }

    builder
        .append(", Message: ").append(errorCode.message);

    return builder.toString();
  }

  public enum AccessTokenErrorCode {
    UNKNOWN_ERROR(0,
        "Token request failed because of an unknown reason"),

    NETWORK_ERROR(1,
        "Token request failed because of a network error"),

    REVOKED_SESSION(2,
        "Token request failed because the Session was likely revoked via ExampleApp."),

    NO_REFRESH_TOKEN(3,
        "Token request failed because the User is considered logged out."),

    BUSY(4,
        "Token request failed because a refresh is already in progress.");

    public final int code;
    public final String message;
    /**
     * This field is mutable on a shared enum constant, so a value set here shows up in every later
     * exception built from that constant until it is changed.
     */
    public String extras;

    AccessTokenErrorCode(int code, String message) {
      this.code = code;
      this.message = message;
    }
  }
}
