/*
 * Unchecked exception carrying a numeric error code with either a message or a cause; both public
 * constructors delegate to the private one, leaving the other null.
 */
package com.dianping.titans.service;

public final class ErrorCodeException extends RuntimeException {

  public int errorCode;

  public ErrorCodeException(int errorCode, String message) {
    this(errorCode, message, null);
  }

  public ErrorCodeException(int errorCode, Throwable cause) {
    this(errorCode, null, cause);
  }

  private ErrorCodeException(int errorCode, String message, Throwable cause) {
    super(message, cause);
    this.errorCode = errorCode;
  }

}
