package com.ralnoro.ibiomatics.p21.server.security.batchload;

/** A failure of the batch loader; the error code is a message key of the batch-load pages. */
public class BatchLoaderException extends Exception {
  public static final String BATCHLOADER_LDAP_ERROR_UNKNOWN = "batchload.ldap.error.unknown";
  public static final String BATCHLOADER_LDAP_ERROR_CONNECT = "batchload.ldap.error.connect";

  private final String errorCode;

  public BatchLoaderException(String errorCode, String message, Throwable cause) {
    super(message, cause);
    this.errorCode = errorCode;
  }

  public String getErrorCode() {
    return errorCode;
  }
}
