/*
 * A LoginException subtype carrying only a message, catchable as its own case.
 */
package com.ralnoro.ibiomatics.p21.server.security.exceptions;

public class AuthenticationException extends javax.security.auth.login.LoginException {
  public AuthenticationException(String message) { super(message); }
}
