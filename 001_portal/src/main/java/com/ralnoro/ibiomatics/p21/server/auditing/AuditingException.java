/*
 * Checked failure of the audit service; search passes the SQLException it caught as the cause.
 */
package com.ralnoro.ibiomatics.p21.server.auditing;

public class AuditingException extends Exception {
  public AuditingException(String message) { super(message); }
  public AuditingException(String message, Throwable cause) { super(message, cause); }
}
