/*
 * A LoginException subtype for rejected input, such as a bad password or status; the message is
 * optional.
 */
package com.ralnoro.ibiomatics.p21.server.security.exceptions;

public class ValidationException extends javax.security.auth.login.LoginException {
  public ValidationException() { super(); }
  public ValidationException(String message) { super(message); }
}
