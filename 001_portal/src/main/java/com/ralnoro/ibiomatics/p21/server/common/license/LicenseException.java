/*
 * Checked exception that pairs a message with an integer error code. The constants define codes 1
 * to 6, but the constructor stores any int it is given.
 */
package com.ralnoro.ibiomatics.p21.server.common.license;

/**
 * Thrown when the server's licence check refuses; the error code tells why.
 */
public class LicenseException extends Exception {
  public static final int LICENSE_UNVERIFIED = 1;
  public static final int LICENSE_INVALID = 2;
  public static final int LICENSE_EXPIRED = 3;
  public static final int LICENSE_VIOLATION = 4;
  public static final int LICENSE_CONFIGURATION = 5;
  public static final int LICENSE_NOT_FOUND = 6;

  /**
   * Returned unchanged by getErrorCode so that a caller can branch on the reason.
   */
  private final int errorCode;

  public LicenseException(int errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
