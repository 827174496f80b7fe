/*
 * A checked failure of the security beans; the two-argument form keeps the underlying cause.
 */
package com.ralnoro.ibiomatics.p21.server.security;

public class SecurityRealmException extends Exception {
  public SecurityRealmException(String message) { super(message); }
  public SecurityRealmException(String message, Throwable cause) { super(message, cause); }
}
