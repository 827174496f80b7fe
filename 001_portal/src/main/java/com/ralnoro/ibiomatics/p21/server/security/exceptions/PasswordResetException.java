/*
 * A LoginException subtype carrying only a message, catchable as its own case.
 */
package com.ralnoro.ibiomatics.p21.server.security.exceptions;

public class PasswordResetException extends javax.security.auth.login.LoginException {
  public PasswordResetException(String message) { super(message); }
}
