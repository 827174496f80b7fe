/*
 * A LoginException subtype carrying only a message, so callers can catch it separately.
 */
package com.ralnoro.ibiomatics.p21.server.security.exceptions;

public class ExternalAuthenticationException extends javax.security.auth.login.LoginException {
  public ExternalAuthenticationException(String message) { super(message); }
}
