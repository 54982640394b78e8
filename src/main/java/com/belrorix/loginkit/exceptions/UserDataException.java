/*
 * Wraps a UserDataErrorCode in an exception message "Status: NAME, Code: n, Extras: x, Message:
 * text", where Extras appears only when it is non-null. For example, QUERY_VALIDATION_ERROR
 * without extras gives "Status: QUERY_VALIDATION_ERROR, Code: 2, Message: Request failed because
 * of the query validation error."
 */
package com.belrorix.loginkit.exceptions;

public class UserDataException extends LoginKitBaseException {

  public UserDataException(UserDataErrorCode errorCode) {
    super(describe(errorCode));
  }

  private static String describe(UserDataErrorCode errorCode) {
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

  public enum UserDataErrorCode {
    UNKNOWN_ERROR(0, "Request failed for an unknown reason."),

    INTERNAL_SERVER_ERROR(1, "Request failed because of an internal server error."),

    QUERY_VALIDATION_ERROR(2, "Request failed because of the query validation error."),

    UNAUTHORIZED_ACCESS_ERROR(3, "Request failed because the user is not authorized to access the requested resource.");

    public final int code;
    public final String message;
    /**
     * This value must be set before constructing the exception, and it remains on the shared
     * constant afterwards.
     */
    public String extras;

    UserDataErrorCode(int code, String message) {
      this.code = code;
      this.message = message;
    }
  }
}
