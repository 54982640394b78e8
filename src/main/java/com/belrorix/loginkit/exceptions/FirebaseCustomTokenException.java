/*
 * Builds an exception message from a custom-token error code as "Status: NAME, Code: n, Extras: x,
 * Message: text", leaving out the Extras part when extras is null. For example, UNKNOWN_ERROR with
 * extras "timeout" gives "Status: UNKNOWN_ERROR, Code: 0, Extras: timeout, Message: Request failed
 * for an unknown reason..." followed by the rest of its text.
 */
package com.belrorix.loginkit.exceptions;

public class FirebaseCustomTokenException extends LoginKitBaseException {

  public FirebaseCustomTokenException(FirebaseCustomTokenErrorCode errorCode) {
    super(describe(errorCode));
  }

  private static String describe(FirebaseCustomTokenErrorCode errorCode) {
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

  /**
   * The codes run from 0 to 2 in declaration order, so each one equals its constant's ordinal.
   */
  public enum FirebaseCustomTokenErrorCode {
    UNKNOWN_ERROR(0,
        "Request failed for an unknown reason. Make sure you follow the setup instructions correctly and try again."),

    AUTHORIZATION_FAILURE(1,
        "OAuth request to ExampleApp failed due to authorization error. Please check to ensure your application is using the correct 'OAuth 2.0 Client ID' and has followed all the set up instructions correctly. If testing on the STAGING environment ensure that the ExampleApp username for whom you’re trying to test this feature is in the list of Demo Users on the ExampleApp Developer Portal."),

    CUSTOM_TOKEN_FETCH_FAILURE(2,
        "OAuth request to ExampleApp failed during the Custom Token cloud function fetch. Please check to ensure your application is using the correct 'Confidential OAuth 2.0 Client ID' and has followed all the set up instructions correctly.");

    public final int code;
    public final String message;
    /**
     * describe reads this field when the exception is constructed, so it must be set beforehand.
     * Because it lives on the enum constant, it carries over to later exceptions with the same
     * code.
     */
    public String extras;

    FirebaseCustomTokenErrorCode(int code, String message) {
      this.code = code;
      this.message = message;
    }
  }
}
