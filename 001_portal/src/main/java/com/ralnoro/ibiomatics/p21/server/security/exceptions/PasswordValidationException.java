/*
 * A LoginException subtype carrying only a message, catchable as its own case.
 */
package com.ralnoro.ibiomatics.p21.server.security.exceptions;

public class PasswordValidationException extends javax.security.auth.login.LoginException {
  public PasswordValidationException(String message) { super(message); }
}
