/*
 * Wraps a LoginErrorCode in an exception whose message reads "Status: NAME, Code: n, Extras: x,
 * Message: text", with the Extras part present only when extras is non-null. For example,
 * AUTHORIZATION_FAILURE without extras starts "Status: AUTHORIZATION_FAILURE, Code: 1, Message:
 * OAuth request".
 */
package com.belrorix.loginkit.exceptions;

public class LoginException extends LoginKitBaseException {

  public LoginException(LoginErrorCode errorCode) {
    super(describe(errorCode));
  }

  private static String describe(LoginErrorCode errorCode) {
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

  public enum LoginErrorCode {
    UNKNOWN_ERROR(0,
        "Request failed for an unknown reason. Make sure you follow the setup instructions correctly and try again."),

    AUTHORIZATION_FAILURE(1,
        "OAuth request to ExampleApp failed due to an authorization error. Please check to ensure your application is using the correct 'OAuth 2.0 Client ID' and has followed all the set up instructions correctly. If testing on the STAGING environment, ensure that the ExampleApp username for whom you’re trying to test this feature is in the list of Demo Users on the ExampleApp Developer Portal.");

    public final int code;
    public final String message;
    /**
     * The message is fixed when the exception is built, and this value stays on the shared
     * constant for later exceptions too.
     */
    public String extras;

    LoginErrorCode(int code, String message) {
      this.code = code;
      this.message = message;
    }
  }
}
