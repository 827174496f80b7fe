/*
 * A checked exception carrying a message and, optionally, the underlying cause.
 */
package com.ralnoro.ibiomatics.p21.server.webdav;

public class PermissionException extends Exception {
  public PermissionException(String message) { super(message); }
  public PermissionException(String message, Throwable cause) { super(message, cause); }
}
